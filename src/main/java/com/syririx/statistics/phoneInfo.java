/*
 * Collects device facts for the statistics startup event and returns them as JSON. getInstance
 * creates one shared object on its first call and keeps that call's context and operator id.
 * Construction reads the carrier from the IMSI, plus a device id, screen size, OS version, model
 * and the current network type. The public receiver refreshes the network type while it is
 * registered, and getJosnInfo packs the cached fields together with a timestamp supplied by the
 * caller.
 */
package com.syririx.statistics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class phoneInfo {

	private Context context = null;
	private String operator = null;

	private TelephonyManager phoManager = null;
	private String phoId = null;
	private String phoOS = null;
	private String phoVersion = null;
	private String phoType = null;
	private String phoIdfa = "";
	private String netIp = "";
	private int phoPixX = 0;
	private int phoPixY = 0;

	private ConnectivityManager connectMgr = null;
	private String netType = null;

	private String opId = null;
	private static phoneInfo instance = null;

	/**
	 * Labels are indexed by the network checks below: 0 is Wi-Fi, 1 to 3 are mobile generations,
	 * and 4 means no active connection.
	 */
	private String[] netTypeNames = { "Wifi", "2G", "3G", "4G", "offline" };

	/**
	 * Not synchronized; later calls return the first instance and ignore their own context and
	 * opid.
	 */
	public static phoneInfo getInstance(Context context, String opid) {
		if (instance == null) {
			instance = new phoneInfo(context, opid);
		}
		return instance;
	}

	private phoneInfo(Context context, String opid) {
		opId = opid;
		this.context = context;
		initInfo();
	}

	private void initInfo() {
		connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Without a telephony service, phoManager and operator stay null, and the device id falls
		// back to the Wi-Fi MAC.
		if (context.getSystemService(Context.TELEPHONY_SERVICE) != null) {
			phoManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String IMSI = phoManager.getSubscriberId();
			if (IMSI == null) {
				System.out.println("IMSI is null");
				operator = "nothing";
			} else if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				operator = "中国移动";
			} else if (IMSI.startsWith("46001")) {
				operator = "中国联通";
			} else if (IMSI.startsWith("46003")) {
				operator = "中国电信";
			} else {
				operator = "nothing";
			}
		}

		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		// 手机ID，取不到时用WiFi MAC地址代替
		phoId = phoManager != null ? phoManager.getDeviceId() : null;
		if (phoId == null) {
			WifiManager wifimng = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiinfo = wifimng.getConnectionInfo();
			// This fallback runs both when there is no telephony service and when that service
			// returns no device id.
			phoId = wifiinfo.getMacAddress();
		}
		phoOS = "Android";
		// resolution is later written as phoPixX*phoPixY, so a screen 1920 high and 1080 wide
		// reports 1920*1080.
		phoPixX = dm.heightPixels;
		phoPixY = dm.widthPixels;
		phoVersion = android.os.Build.VERSION.RELEASE;
		phoType = android.os.Build.MODEL;
		InitCurrentnetType(context);

	}

	public String getDevId ()
	{
		return phoId;
	}
	
	/**
	 * On a connectivity broadcast, a connected or connecting network re-runs the type detection,
	 * and anything else records offline.
	 */
	public BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 获得当前网络连接信息
			NetworkInfo info = connectMgr.getActiveNetworkInfo();
			if (info != null && info.isConnectedOrConnecting()) {
				InitCurrentnetType(context);
			} else {
				netType = netTypeNames[4];
			}

		}
	};

	// 得到当前网络类型
	private void InitCurrentnetType(Context ctx) {
		// netType becomes null, not offline, when there is no active network or when the type or
		// subtype is not listed; only the receiver sets offline.
		NetworkInfo info = connectMgr.getActiveNetworkInfo();
		if (info == null) {
			netType = null;
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			netType = netTypeNames[0];
		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			int subType = info.getSubtype();
			if (subType == TelephonyManager.NETWORK_TYPE_GPRS
					|| subType == TelephonyManager.NETWORK_TYPE_CDMA
					|| subType == TelephonyManager.NETWORK_TYPE_EDGE) {
				netType = netTypeNames[1];
			} else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
					|| subType == TelephonyManager.NETWORK_TYPE_HSDPA
					|| subType == TelephonyManager.NETWORK_TYPE_EVDO_A
					|| subType == TelephonyManager.NETWORK_TYPE_EVDO_0
					|| subType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
				netType = netTypeNames[2];
			} else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
				netType = netTypeNames[3];
			} else {
				netType = null;
			}
		} else {
			netType = null;
		}
	}

	/**
	 * Builds a new object on each call from the cached fields, so only timestamp varies between
	 * calls. Null fields such as net or operator are left out, since org.json's put removes a key
	 * given null.
	 */
	public JSONObject getJosnInfo(int timestamp) {
		JSONObject jsonInfo = new JSONObject();
		
		try {
			jsonInfo.put("opid", opId);
			jsonInfo.put("device_id", phoId);
			jsonInfo.put("os", phoOS);
			jsonInfo.put("resolution", phoPixX + "*" + phoPixY);
			jsonInfo.put("operator", operator);
			jsonInfo.put("os_version", phoVersion);
			jsonInfo.put("net", netType);
			jsonInfo.put("ip", netIp);
			jsonInfo.put("timestamp", timestamp);
			jsonInfo.put("device_idfa", phoIdfa);
			jsonInfo.put("device_type", phoType);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		
		return jsonInfo;
	}
}
