/*
 * Static helpers built around an Activity stored by init: they read manifest meta-data, resources,
 * package and version details, network state and timestamps, and show long toasts through
 * ToastUtils. init must be called first because many helpers use the stored activity, and the
 * lazily created singleton passes that activity to pushMgr when it is built. Several lookups catch
 * their exceptions and return a fallback: an empty string, 0, -1, false or a default package name.
 */
package com.mitalio.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.mitalio.push.pushMgr;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MitalioUtil {

	private static MitalioUtil _instance = null;
	private static Activity mActivity = null;
	private pushMgr mPushMgr = null ;
	public MitalioUtil(){
		// Reads mActivity at construction time. Calling getPushMgr before init therefore gives
		// pushMgr a null activity, and a later init does not replace it.
		mPushMgr = new pushMgr(mActivity);
	}
	private static MitalioUtil getIns(){
		if(_instance==null){
			_instance = new MitalioUtil();
		}
		return _instance;
	}

	public static void init(Activity activity){
		mActivity = activity;
	}

	public static pushMgr getPushMgr(){
		return getIns().mPushMgr;
	}

	public static String getMetaValue(String metaKey){
		String metaValue = "";
		try {
			ApplicationInfo info = mActivity.getPackageManager().getApplicationInfo(
					mActivity.getPackageName(),
					PackageManager.GET_META_DATA);
			// A key absent from the meta-data bundle yields null from getString. A failed lookup
			// or a missing meta-data bundle is caught and leaves the empty default.
			metaValue = info.metaData.getString(metaKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return metaValue;
	}

	public static String getResString(int id) {
		if(mActivity==null){
			LogUtil.logE(" getResString mActivity is null !!");
			return "";
		}
		return mActivity.getResources().getString(id);
	}
	
	public static String getAppName(){
	    ApplicationInfo applicationInfo = mActivity.getApplicationInfo();
	    // labelRes is the string resource id of the application label.
	    return mActivity.getResources().getString(applicationInfo.labelRes);
	}


	public static String getMACAddress(){
		WifiManager wifi = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * 返回网络可用状态.
	 */
	public static boolean isNetworkAvailable(){
		boolean isAvailable =false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				// The network counts as available only when there is an active network that is
				// connected with state CONNECTED; any exception yields false.
				if (info != null && info.isConnected()) {
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						isAvailable =true;
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return isAvailable;
	}

	/**
	 * 获取时间戳.
	 */
	public static String getTimeStamp() {
		Calendar cal = Calendar.getInstance();
		// Milliseconds since the epoch, as a decimal string.
		long timeStamp = cal.getTimeInMillis();
		return String.valueOf(timeStamp);
	}

	public static String getPackName(){
		String packName = "com.syririx.dazhanguo";
		try{
			// Falls back to the built-in default package name if the activity call throws.
			packName= mActivity.getPackageName();
		}catch (Exception e){
			e.printStackTrace();
		}
		return packName;
	}
	public static String getPackName(Context context){
		String packName = "com.syririx.dazhanguo";
		try{
			packName= context.getPackageName();
		}catch (Exception e){
			e.printStackTrace();
		}
		return packName;
	}

	public static int getResourceId(Context context,String resType ,String resName){
        int resourceID = -1;

        try{
        	// getIdentifier returns 0 when no such resource exists; -1 remains only if the lookup
        	// throws.
        	resourceID = context.getResources().getIdentifier(resName,resType, getPackName(context));
        }catch (Exception e){
        	e.printStackTrace();
        }

		return resourceID;

    }
	public static int getResourceId(String resType ,String resName){
        int resourceID = -1;

        try{
        	resourceID = mActivity.getResources().getIdentifier(resName,resType, getPackName());
        }catch (Exception e){
        	e.printStackTrace();
        }

		return resourceID;

    }

	public static String getResource(Context context,String resType ,String resName){
        // Nothing is caught here, so a name that resolves to 0 or -1 reaches getString, which
        // throws Resources.NotFoundException.
        return context.getString(getResourceId ( context , resType, resName ));
    }

	public static int getAndroidOSVersion()
	{
	    int osVersion = 0;
	    try {
	        osVersion = android.os.Build.VERSION.SDK_INT;
	    } catch (NumberFormatException e) {
	    }

	    return osVersion;
	}

	public static String getCurrentTime(String format){
		Date date = new Date();
		// format is a SimpleDateFormat pattern such as "yyyy-MM-dd HH:mm:ss" and uses the default
		// locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(format);  //注意月份是MM
		String timeStr = sdf.format(date);
		LogUtil.logD(" the currnett time  is "+ timeStr);
		return  timeStr;
	}


	public static int getVersionCode(){
		int versionCode= 0;
		try{
			PackageInfo pm= mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			versionCode = pm.versionCode;
		}catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getVersionName(){
		String versionName= "";
		PackageManager packageManager = mActivity.getPackageManager();
		try{
			PackageInfo packInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static void toast(String toast){
		ToastUtils.longTips(toast);
	}



}
