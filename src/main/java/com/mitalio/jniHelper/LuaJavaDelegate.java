/*
 * Static bridge between the game's Lua scripts and Android. The native* methods push events into
 * named Lua global functions through Cocos2dxLuaJavaBridge; these include update, login, pay,
 * logout and server-list results. Lua calls the other methods to start login, purchase, account
 * switching and role tracking through UserSystemManager. It also uses them to read device facts
 * such as model, OS release, carrier and network type. No state is held here; clipboard and
 * telephony access borrow the shared activity from BaseActivity, so those calls need that activity
 * to exist.
 */
package com.mitalio.jniHelper;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;

import com.syririx.dzg.android.SDK;
import com.mitalio.activity.BaseActivity;
import com.mitalio.push.pushMgr;
import com.mitalio.usersystem.UserSystemManager;
import com.mitalio.util.DeviceUtil;
import com.mitalio.util.LogUtil;
import com.mitalio.util.MitalioUtil;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class LuaJavaDelegate {
	public static void nativePostUpdate(String dnUrl){
		LogUtil.logD(" nativePostUpdate ");
		// Calls the Lua global lua_nativeUpdateCallback with the URL as its only string argument.
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("lua_nativeUpdateCallback",dnUrl);		
	}
	public static void nativeOnKeyBack(){
		
	}

	public static void nativeLogout(){
		LogUtil.logD(" nativeLogout ");
		// Logout is signalled with the literal string "true"; Lua receives no other data.
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("lua_nativeLogout", "true");
	}
	public static void nativeLogin(String jsonLoginResult){
		LogUtil.logD(" nativeLogin ");
		// The login result is forwarded as the raw JSON string, with no parsing on the Java side.
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("lua_nativeSetOPLoginResult", jsonLoginResult);
	}
	public static void nativePay(String jsonPayResult){
		LogUtil.logD(" nativePay ");
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("lua_nativeSetOPPayResult", jsonPayResult);		
	}
	
	public static void nativeSetServerList(String jsonServerList){
		LogUtil.logD(" nativeSetServerList ");
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("lua_nativeSetServerList", jsonServerList);		
	}
	
	public static void nativeGetSDKLoginState(){  
		LogUtil.logD(" nativeGetSDKLoginState ");
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("lua_nativeGetSDKLoginState", "");		
	}
	
	public static int nativeGetResVersion(){
		LogUtil.logD(" nativeGetResVersion ");
		// The int that the bridge call yields from the Lua function is passed back as the resource
		// version.
		return  Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("lua_nativeGetResVersion", "");			
	}
	
	public static void nativeNetWorkChange(){
		LogUtil.logD(" nativeNetWorkChange ");
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("lua_nativeNetWorkChange", "");
	} 
	
	
	public static void playVideo( String videoName ) {
	}
	
	public static void startOPLogin(){
		LogUtil.logD(" startOPLogin ");
		UserSystemManager.goLogin();
	}		
	
	public static void payment(String orderData) {
		LogUtil.logD("  payment   ");	
		UserSystemManager.goPurchase(orderData);
	}

	public static void extraApi(String json){
		LogUtil.logD("  extraApi   ");
		UserSystemManager.extraApi(json);
	}

	public static String versionUpdateWithAppVersion(String appVersion){

		String json="";
		try {
			 // Expects JSON such as {"appVersion":3,"resVersion":12}. optInt gives 0 for a missing
			 // or non-numeric key, so {"appVersion":3} queries with "3" and "0".
			 JSONObject jsonObj=new JSONObject(appVersion);
			 int app_version = jsonObj.optInt("appVersion");
			 int ver_version = jsonObj.optInt("resVersion");
			json = UserSystemManager.getUserSystem().requestUpdateInfo(String.valueOf(app_version),String.valueOf(ver_version));
			LogUtil.logD(json);
		} catch (JSONException e) {
			// On malformed JSON the stack trace is printed and the empty json set at the start is
			// returned.
			e.printStackTrace();
		}
        return json;
	}


	public static void sendDefaultSid(String configstr){
		try {
			JSONObject jsonObj=new JSONObject(configstr);
			// optString turns an absent sid or uid into an empty string instead of failing. Only
			// malformed JSON reaches the catch, and the reply is only logged.
			String sid = jsonObj.optString("sid");
			String uid = jsonObj.optString("uid");
			String json = UserSystemManager.getUserSystem().sendDefaultSid(sid,uid);
			LogUtil.logD(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	///////////////////////////////////////////
	// conmmon
	///////////////////////////////////////////

	public static String getLocalMacAddress() {
		return MitalioUtil.getMACAddress();
	}

	public static String getIntVersion(){
		// Concatenating with an empty string turns the numeric OS version into text for Lua.
		return  "" + MitalioUtil.getAndroidOSVersion();
	}
	public static void logout(){
		LogUtil.logD("  logout   ");
		UserSystemManager.goSwitchUser();
	}
	public static void enterUserCenter(){
		UserSystemManager.openUserCenter();
	}
	public static boolean hasUserCenter(){

		return UserSystemManager.hasUserCenter();
	}
	public static void enterBBS(){
	}
    
	public static void openUrlInBrowser(String url){
		SDK.getInstance().openUrl(url);
	}
	
	public static void initPushMessage(String jsonInfo)
	{
		// The returned value is not used; pushAllLocalMessage is then invoked statically on the
		// class.
		MitalioUtil.getPushMgr();
		pushMgr.pushAllLocalMessage(jsonInfo);
	}

	public static void pasteboardString(final String str){
		// A null argument is ignored; otherwise leading and trailing whitespace is trimmed before
		// copying.
		if (str != null){
			final String trimmed = str.trim();
			// The clipboard write is posted to the UI thread because this method can be called
			// from the game's GL thread.
			BaseActivity.getInstance().runOnUiThread(new Runnable(){
				public void run(){
					ClipboardManager cmb = (ClipboardManager) BaseActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(trimmed);
				}
			});
		}
	}
	public static String getEquipmentModel(){
		return Build.MODEL;
	}

	public static String getSystemVersion(){
		return Build.VERSION.RELEASE;
	}

	public static String getMobileOperator(){
		TelephonyManager tm = (TelephonyManager)BaseActivity.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		//getNetworkOperatorName()返回移动网络运营商的名字(例：中国联通、中国移动、中国电信)
		String mobileOperator = tm.getNetworkOperatorName();
		// An empty carrier name, as when no network operator is registered, is reported as
		// "NoSIMCard".
		if (mobileOperator.isEmpty()){
			mobileOperator = "NoSIMCard";
		}
		return mobileOperator;
	}

	public static String getMobileNetwork(){
		String mobileNetwork = "NONE";
		boolean  connect = DeviceUtil.isNetworkConnected(BaseActivity.getInstance());
		boolean	wificonect = DeviceUtil.isWifiConnected(BaseActivity.getInstance());
		// Connected plus Wi-Fi gives "WIFI" and connected without Wi-Fi gives "WWAN". No
		// connection gives "NONE" whatever the Wi-Fi check returned.
		if (connect){
			if (wificonect){
				mobileNetwork = "WIFI";
			}else{
				mobileNetwork = "WWAN";
			}
		}else{
			mobileNetwork = "NONE";
		}
		return mobileNetwork;
	}

	public static String getDeviceId(){

		return "";
	}

	public static boolean isSdkHelper() {
		return UserSystemManager.getUserSystem().isSdkHelper();
	}

	public static String getOPID(){
		return UserSystemManager.getUserSystem().getOpId();
	}

	public static void enterComplete(String trackInfo)
	{
		// The tracking string goes unchanged to the current user system; createPlayer, roleChange
		// and tcBindPlayerGift follow the same pattern with logging.
		UserSystemManager.getUserSystem().enterComplete(trackInfo);
	}
	public static void createPlayer(String trackInfo)
	{
		LogUtil.logD("createPlayer() "+ trackInfo);
		UserSystemManager.getUserSystem().onCreatePlayer(trackInfo);
	}	
	public static void roleChange(String trackInfo) 
	{
		LogUtil.logD("roleChange() " + trackInfo);
		UserSystemManager.getUserSystem().onRoleChange(trackInfo);
	}	
	public static void tcBindPlayerGift(String trackInfo) 
	{
		LogUtil.logD("tcBindPlayerGift() " + trackInfo);
		UserSystemManager.getUserSystem().onPlayerBindGift(trackInfo);
	}
}
