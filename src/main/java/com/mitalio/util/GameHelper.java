/*
 * Static bridge between the Cocos2d-x Lua layer and Android. Some methods call named global Lua
 * functions through Cocos2dxLuaJavaBridge to report events or fetch integers. Others answer
 * queries about the device, network, package and version by reading Android system services
 * through the current BaseActivity instance. User center, forum and URL actions are handed to the
 * SDK singleton, clipboard writes are posted to the UI thread, and the new-user flag is kept in
 * shared preferences.
 */
package com.mitalio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;

import com.syririx.dzg.android.SDK;
import com.mitalio.activity.BaseActivity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class GameHelper {
	private static final String TAG = GameHelper.class.getSimpleName();

	public static void nativeOnKeyBack() {
		Log.i(TAG, "nativeOnKeyBack 1");
		// Lua receives the string "true" as its argument, and the bridge's return value is
		// ignored.
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("lua_nativeOnKeyBack", "true");
		Log.i(TAG, "nativeOnKeyBack 2");
	}

	/**
	 * 从java端登出，回调到lua层
	 * */
	public static void nativeLogout() {
		Log.i(TAG, "nativeLogout 1");
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("lua_nativeLogout", "true");
		Log.i(TAG, "nativeLogout 2");
		
	}

	/**
	 * 向lua层回传运营商登录结果
	 * */
	public static void nativeSetOPLoginResult(String jsonResult) {
		Log.i(TAG, "nativeSetOPLoginResult 1");
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("lua_nativeSetOPLoginResult", jsonResult);
		Log.i(TAG, "nativeSetOPLoginResult 2");
	}

	/**
	 * 获取sdk的登录状态
	 * */
	public static boolean nativeGetSDKLoginState() {
		Log.i(TAG, "nativeGetSDKLoginState 1");
		// The Lua function is called with a single space as its argument. Only an integer result
		// of 1 counts as logged in; any other value counts as logged out.
		int state = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("lua_nativeGetSDKLoginState", " ");
		return state == 1;
	}

	public static int nativeGetResVersion() {
		Log.i(TAG, "nativeGetResVersion 1");
		// Returns the Lua function's integer result unchanged; ServiceUtils sends it as the
		// sdkversion request parameter.
		return Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("lua_nativeGetResVersion", " ");
	}
	//网络状态变化
	public static void nativeNetWorkChange(int status) {
		Log.i(TAG, "nativeNetWorkChange 1");
	}

	public static String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) BaseActivity.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	public static void playVideo(String name) {
		
	}

	public static int getPlayerState() {
		return 1;
	}

	public static String getPackageName() {
		Log.e(TAG, "getPackageName");
		String packageName = "";
		PackageManager packageManager = BaseActivity.getInstance().getPackageManager();
		try {
			// Asks PackageManager for this app's own package. If it throws NameNotFoundException,
			// the empty default is returned; the result is logged at error level either way.
			PackageInfo packInfo = packageManager.getPackageInfo(BaseActivity.getInstance().getPackageName(), 0);
			packageName = packInfo.packageName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		Log.e(TAG, "packageName=" + packageName);
		return packageName;
	}

	public static int getIntVersion() {
		int i = 0;
		PackageManager packageManager = BaseActivity.getInstance().getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(BaseActivity.getInstance().getPackageName(), 0);
			// Falls back to 0 if the package lookup fails.
			i = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return i;
	}

	public static void enterUserCenter() {
		SDK.getInstance().openUserCenter();
	}

	public static void enterBBS() {
		SDK.getInstance().openBBS();
	}

	public static String getGameVersion() {
		String versionName = "";
		PackageManager packageManager = BaseActivity.getInstance().getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(BaseActivity.getInstance().getPackageName(), 0);
			// versionName is the readable version string, for example "1.2.3", or empty if the
			// lookup fails; ServiceUtils sends it as packageVersion.
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static boolean isEnable3G() {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) BaseActivity.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// The mobile network counts as enabled when it is connected or still connecting; a null
		// NetworkInfo gives false.
		return (mNetworkInfo != null) && ((mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) || (mNetworkInfo.getState() == NetworkInfo.State.CONNECTING));
	}

	public static boolean isEnableWifi() {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) BaseActivity.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (mNetworkInfo != null) && ((mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) || (mNetworkInfo.getState() == NetworkInfo.State.CONNECTING));
	}

	public static void pasteboardString(String str) {
		// Null input is ignored; otherwise leading and trailing whitespace is trimmed before the
		// text goes to the clipboard.
		if (str != null) {
			final String trimmed = str.trim();
			// The clipboard write is posted to the UI thread, so this method can return before the
			// clipboard changes.
			BaseActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ClipboardManager cmb = (ClipboardManager) BaseActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(trimmed);
				}
			});
		}
	}

	public static void showApplicationIsClosing() {
		BaseActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public static void openUrlInBrowser(String url) {
		SDK.getInstance().openUrl(url);
	}



	/*
	 * 游戏用户系统数据回传  (可以没有编程实现)
	 */
	public static void onStart(String appID, String OpId) 
	{
	
	}

	public static void setAccount(String accountId) {
		
	}

	public static void setAccountName(String accountName) {
	}

	public static void setLevel(String level) {
	}

	public static void createPlayer(String jsonStr) {
	}

	public static void roleChange(String jsonStr) {
		Log.e(TAG, "roleChange=" + jsonStr);
	}

	public static void enterPayViewFrom(String jsonStr) {
		Log.d(TAG, "enterPayViewFrom=" + jsonStr);
	}

	public static void CreateFinishBtn() {
	}
	
	/**
	 * retrive the phone type from Build.MODEL.
	 * @return the phone type with string
	 */
	public static String getEquipmentModel(){
		return android.os.Build.MODEL;
	}

	/**
	 * retrive the system version from Build.VERSION.RELEASE.
	 * @return the system version with string
	 */
	public static String getSystemVersion(){
		return android.os.Build.VERSION.RELEASE;
	}
	
	/**
	 * retrive the phone's device Id.
	 * @return always an empty string
	 */
	public static String getDeviceId(){
		return "";
	}
	
	
	/**
	 * retrive the network operator name.
	 * @return the operator name, or "NoSIMCard" if it is empty
	 */
	public static String getMobileOperator(){
		TelephonyManager tm = (TelephonyManager) BaseActivity.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		String mobileOperator = tm.getNetworkOperatorName();
		if(mobileOperator.isEmpty())
		{
			mobileOperator = "NoSIMCard";
		}
		return mobileOperator;
	}
	
	
	/**
	 * retrive the mobile network type.
	 * @return "WIFI", "WWAN" or "NONE"
	 */
	public static String getMobileNetwork(){
		String mobileNetwork = "NONE";
		boolean connect = DeviceUtil.isNetworkConnected(BaseActivity.getInstance());
		boolean wificonect = DeviceUtil.isWifiConnected(BaseActivity.getInstance());
		// WIFI needs both the overall connection check and the Wi-Fi check to pass. Connected but
		// not on Wi-Fi gives WWAN, and not connected gives NONE whatever the Wi-Fi check says.
		if(connect)
		{
			if(wificonect)
				mobileNetwork = "WIFI";
			else
				mobileNetwork = "WWAN";
		}
		
		return mobileNetwork;
	}
	
	
	/**
	 * retrive whether the player is a newbie.
	 * @return "1" if the player is a newbie, "0" if not.
	 */
	public static String getisNewUser(){
		boolean isFirstIn = false;
		
		String PackageName = GameHelper.getPackageName();
		// The preferences file is named after the package name returned by getPackageName.
		SharedPreferences pref = BaseActivity.getInstance().getSharedPreferences(PackageName,Context.MODE_PRIVATE);			
		// 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
		isFirstIn = pref.getBoolean("isFirstIn", true);
		// 存入数据
		SharedPreferences.Editor editor = pref.edit();
		// The flag is cleared on every call, so only the first call on this install returns "1"
		// and every later call, even in the same session, returns "0". commit writes synchronously
		// before the value is returned.
		editor.putBoolean("isFirstIn", false);
		editor.commit();
		String isFirstInStr = "0";
		if(isFirstIn)
			isFirstInStr = "1";
		
		return isFirstInStr;
	}
	
	
	/*返回统一的UUID
	 * */
	public static String getUUID(){
		return "";
	}
	
}
