/*
 * Builds statistics events as JSON and sends each one as a signed HTTP GET to a collection server.
 * YZ_Init stores the context, app id, key and operator id in static fields and picks the server
 * base URL from the isDebug manifest flag, so it must run before any other call. Startup takes its
 * payload from the phoneInfo singleton, while login, role-change and recharge build their own
 * objects. Every path ends in commit, which signs the JSON text with the timestamp and puts both
 * into the URL. The account from the last login is kept statically and reused by later events.
 */
package com.syririx.statistics;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.syririx.network.HttpNetWork;
import com.syririx.utils.MD5Util;
import com.syririx.utils.YZLog;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class YZServerData {
	
	private static final String inside = "inside network";
	private static final String outside = "outside network";
	
	private static final String inside_loginUrl = "http://203.0.113.52:59999/gs/";
	private static final String outside_loginUrl = "http://stats.example/gs/";
	
	private static final String accType = "acc/";
	private static final String appType = "app/";
	
	private static final String version_base = "1.4.0";
	
	private String loginUrl;
	private String version;
	
	private static String sappid = "";
	private static String sappkey = "";
	private static String sopid = "";

	/**
	 * Account from the most recent login; role-change fills it only while it is still null, and
	 * recharge events send it as it stands.
	 */
	private static String sacc = null;

	static Context mContext = null;
	
	/**
	 * Each constant's number, not its name, is what goes into the change_type field; BehaviorState
	 * below works the same way for behavior_state.
	 */
	public enum ChangeType 
	{
		RoleLevel  (1),	//角色升级
		RoleVIP    (2),	//角色VIP
		GameProgress(3),//游戏进度
		SpecialGameProgress(4);//特殊游戏进度
		private int _value;

		private ChangeType(int value) {
			_value = value;
		}

		public int value() {
			return _value;
		}
	}
	
	public enum BehaviorState 
	{
		ComeInRechargePage         (1),	//进入充值页
		ClickRecharge			   (2),	//点击充值
		RechargeSuccess            (3);	//充值成功
		private int _value;

		private BehaviorState (int value) {
			_value = value;
		}

		public int value() {
			return _value;
		}
	}
	
	public void YZ_Init (Context cont, String appid, String appkey, String opid)
	{
		mContext = cont;
		sappid = appid;
		sappkey = appkey;
		sopid = opid;
		
		// Stays true unless the manifest meta-data sets isDebug to true; a missing package or
		// meta-data bundle leaves the outside URL in use and debug logging off.
		boolean isOutside = true;
		try {
			ApplicationInfo appinfo = cont.getPackageManager().getApplicationInfo(
                    cont.getPackageName(), PackageManager.GET_META_DATA);
            if (appinfo != null && appinfo.metaData != null) {
                if (appinfo.metaData.getBoolean("isDebug")) {
                	isOutside = false;
                	YZLog.setDebug(true);
                }
            }
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		loginUrl = isOutside ? outside_loginUrl : inside_loginUrl;
		// For a release build this yields 1.4.0(outside network), which the static facade also
		// prefixes to login remarks.
		version = version_base + "(" + (isOutside ? outside : inside) + ")";
	}
	
	private static int stimestamp ()
	{
		Date d = new Date();
		// Whole seconds since the epoch, truncated to int; for example 1,500,999 ms gives 1500.
		return (int) (d.getTime() / 1000);
	}

	/**
	 * Form-encodes the timestamp and the JSON text as UTF-8 into timestamp=...&data=..., which
	 * becomes the query part of the request URL.
	 */
	private String getParams (String timestamp, JSONObject data, String sign)
	{
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();  
		params.add(new BasicNameValuePair("timestamp", timestamp));  
		params.add(new BasicNameValuePair("data", data.toString()));
		return URLEncodedUtils.format(params, "UTF-8");
	}

	private String getSign (String data,
			String timestamp)
	{
		// The signature is the lowercase MD5 hex of appid, JSON text, timestamp and appkey joined
		// in that order; with appid a1, data {} and timestamp 1500 the hashed string is a1{}1500
		// followed by the key.
		return MD5Util.MD5(sappid+data+timestamp+sappkey).toLowerCase();
	}
	
	private void commit(JSONObject data,String timestamp,String type, String function)
	{
		YZLog.print("data = " + data);
		HttpNetWork http = new HttpNetWork();
		String sign = getSign(data.toString(), timestamp);
		// The URL takes the form base + type + function/appid/sign?query, for example base +
		// acc/login/a1/<sign>?timestamp=1500&data=...; one timestamp string feeds both the
		// signature and the query, so the two agree.
		String url = loginUrl + type + function + "/" + sappid + "/" + sign + "?" + getParams(timestamp, data, sign);
		YZLog.print("url = " + url);
		http.HttpGet(url);
	}

	public void YZ_SDK_Startup ()
	{
		phoneInfo info = phoneInfo.getInstance(mContext,sopid);
		IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The connectivity receiver is registered only while the payload is built and is removed
        // again before the request is sent.
        mContext.registerReceiver(info.receiver, mFilter);
		
		int timestamp = stimestamp();
		JSONObject data = info.getJosnInfo(timestamp);
		
		mContext.unregisterReceiver(info.receiver);
		commit(data, timestamp + "", appType, "startup");
	}
	
	/**
	 * 数据统计-账号登录
	 * @param account 游戏账号
	 * @param remark 注释
	 */
	public void YZ_SDK_Login (String account,
			String remark)
	{
		long timestamp = stimestamp();
		// Stored before sending, so that later role-change and recharge events carry this account.
		sacc = account;
		JSONObject data = new JSONObject();
		
		phoneInfo info = phoneInfo.getInstance(mContext,sopid);
		
		YZLog.print("test device_id = " + info.getDevId());
		
		try {
			data.put("opid", sopid);
			data.put("account", account);
			data.put("device_id", info.getDevId());
			data.put("ip", "");
			data.put("remark", remark);
			data.put("timestamp", timestamp);
		} catch (JSONException e) {
			// Unlike the other events, a JSON failure here aborts the call with an unchecked
			// exception instead of being printed.
			throw new RuntimeException(e);
		}
		commit(data, timestamp + "", accType, "login");
	}
	
	/**
	 * 数据统计-角色变化
	 * @param server_id 服务器ID
	 * @param role_id 角色ID
	 * @param role_name 角色名称
	 * @param account 游戏账号
	 * @param change_type 变化类型
	 * @param change_befor 之前参数
	 * @param change_after 之后参数
	 * @param role_level 等级
	 * @param remark 备注
	 */
	public void YZ_SDK_RoleChange (int server_id,
			String role_id,
			String role_name,
			String account,
			ChangeType change_type,
			int change_befor,
			int change_after,
			int role_level,
			String remark)
	{
		// The account argument only takes effect when no login has stored one yet; after a login
		// it is ignored.
		if (sacc == null)
		{
			sacc = account;
		}
		long timestamp = stimestamp();
		JSONObject data = new JSONObject();
		int type = change_type.value();
		try {
			data.put("opid", sopid);
			data.put("server_id", server_id);
			data.put("account", sacc);
			data.put("role_id", role_id);
			data.put("role_name", role_name);
			data.put("change_type", type);
			data.put("change_befor", change_befor);
			data.put("change_after", change_after);
			data.put("level", role_level);
			data.put("ip", "");
			data.put("remark", remark);
			data.put("timestamp", timestamp);
		} catch (JSONException e) {
			// A put failure is only printed; the partly filled object is still sent.
			e.printStackTrace();
		}
		commit(data, timestamp + "", accType, "role_change");
	}
	
	/**
	 * 数据统计-充值页面web统计
	 * @param server_id 服务器ID
	 * @param role_id 角色ID
	 * @param role_name 角色名称
	 * @param page_id 页ID
	 * @param behavior_state 行为状态
	 * @param role_level 等级
	 * @param remark 备注
	 */
	public void YZ_SDK_RechargeBehavior (int server_id,
			String role_id,
			String role_name,
			int page_id,
			BehaviorState behavior_state,
			int role_level,
			String remark)
	{
		long timestamp = stimestamp();
		JSONObject data = new JSONObject();
		int state = behavior_state.value();
		try {
			data.put("opid", sopid);
			data.put("server_id", server_id);
			// If neither a login nor a role-change has set sacc, it is null, and org.json's put
			// with a null value leaves the account key out.
			data.put("account", sacc);
			data.put("role_id", role_id);
			data.put("role_name", role_name);
			data.put("page_id", page_id);
			data.put("behavior_state", state);
			data.put("level", role_level);
			data.put("ip", "");
			data.put("remark", remark);
			data.put("timestamp", timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		commit(data, timestamp + "", accType, "recharge_behavior");
	}
	
	public String YZ_SDK_Version ()
	{
		return version;
	}
}
