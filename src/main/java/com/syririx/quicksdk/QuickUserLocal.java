/*
 * Returns per-account role timestamps in epoch seconds. The first request for each timestamp
 * records the current time, and every later call returns that stored value.
 */
package com.syririx.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Stores timestamps per account in a private preferences file named "mitalio_quick_" plus the
 * account.
 */
public final class QuickUserLocal {
	private static final String ROLE_CREATE_TIME = "roleCTime";
	private static final String ROLE_LEVELM_TIME = "roleLevelMTime";

	/**
	 * 获取创建角色时间（秒数）
	 */
	public static String getRoleCreateTime(Activity activity,String account){
		String ts = readLocal(activity, account, ROLE_CREATE_TIME);
		// Null or empty means nothing is stored yet. For example, a first call at 1700000000123 ms
		// stores and returns "1700000000".
		if(ts==null || ts.length()<=0){
			ts = String.valueOf(getSecTime());
			saveLocal(activity, account, ROLE_CREATE_TIME, ts);
		}
		return ts;
	}

	/**
	 * 获取升级的时间（秒数）
	 */
	public static String getRoleLevelTime(Activity activity,String account){
		String ts = readLocal(activity, account, ROLE_LEVELM_TIME);
		if(ts==null || ts.length()<=0){
			ts = String.valueOf(getSecTime());
			saveLocal(activity, account, ROLE_LEVELM_TIME, ts);
		}
		return ts;
	}

	/**
	 * Divides milliseconds since the epoch by 1000, which truncates to whole seconds.
	 */
	private static int getSecTime(){
        return (int) (new Date().getTime() / 1000);
	}
	
	private static void saveLocal(Activity activity,String account,String key,String val){
		String name = "mitalio_quick_"+account;
		SharedPreferences sp = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
		// commit writes synchronously, so the stored time is on disk before the getter returns.
		sp.edit().putString(key, val).commit();
	}
	
	private static String readLocal(Activity activity,String account,String key){
		String name = "mitalio_quick_"+account;
		SharedPreferences sp = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
		return sp.getString(key, null);
	}
}
