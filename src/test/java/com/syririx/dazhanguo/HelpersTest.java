/*
 * Exercises the game's Java helpers under Robolectric after a full start. The areas covered are
 * device and app facts, network state, clipboard and browser, local push messages, calls into Lua,
 * signed statistics, dialogs and toasts, configuration, local data, HTTP and MD5. Each test reads
 * its results from shadows or from the LuaBridge log that GameRun parses. The assertions therefore
 * describe what the platform or Lua received, not internal state.
 */
package com.syririx.dazhanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.mitalio.jniHelper.LuaJavaDelegate;
import com.mitalio.usersystem.ProductInfo;
import com.mitalio.util.GameConfig;
import com.mitalio.util.GameHelper;
import com.mitalio.util.MitalioUtil;
import com.mitalio.util.ToastUtils;
import com.mitalio.util.UIHelper;
import com.mitalio.util.crypt.MD5Util;
import com.mitalio.util.net.HttpManager;
import com.syririx.dzg.android.SDK;
import com.syririx.quicksdk.QuickUserLocal;
import com.syririx.statistics.YZServerData;
import com.syririx.statistics.YZServerDataInterface;
import com.syririx.statistics.phoneInfo;
import com.syririx.utils.YZLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	/**
	 * A fresh MainActivity is built before each test by start.
	 */
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		// GameRun.start also starts GameServer and idles the main looper, so startup work has run
		// before any test body.
		activity = GameRun.start().get();
	}

	@Test
	public void deviceAndAppInformation() {
		assertEquals(String.valueOf(Build.VERSION.SDK_INT), LuaJavaDelegate.getIntVersion());
		assertEquals(Build.MODEL, LuaJavaDelegate.getEquipmentModel());
		assertEquals(Build.VERSION.RELEASE, LuaJavaDelegate.getSystemVersion());
		// With no operator name set the operator is reported as NoSIMCard; once the shadow
		// TelephonyManager has a name, that name is returned.
		assertEquals("NoSIMCard", LuaJavaDelegate.getMobileOperator());
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("中国移动");
		assertEquals("中国移动", LuaJavaDelegate.getMobileOperator());
		assertEquals("", LuaJavaDelegate.getDeviceId());
		assertTrue(LuaJavaDelegate.isSdkHelper());
		assertEquals("1001", LuaJavaDelegate.getOPID());
		assertEquals(GameHelper.getLocalMacAddress(), LuaJavaDelegate.getLocalMacAddress());

		assertEquals("com.syririx.quick.sipu.cd.wd", GameHelper.getPackageName());
		assertEquals(2001007, GameHelper.getIntVersion());
		assertEquals(2001007, MitalioUtil.getVersionCode());
		assertEquals("2.1.7", GameHelper.getGameVersion());
		// getisNewUser answers 1 on the first call and 0 after it, so these two lines must stay in
		// this order.
		assertEquals("1", GameHelper.getisNewUser());
		assertEquals("0", GameHelper.getisNewUser());
		assertEquals("游戏", MitalioUtil.getAppName());
		// The same id StartTest expects from ActivityAdapter.getResId for app_name.
		assertEquals(0x7f040000, MitalioUtil.getResourceId("string", "app_name"));
		assertEquals("退出", MitalioUtil.getResource(activity, "string", "dzg_exit_game_ok"));
		assertEquals("", MitalioUtil.getMetaValue("isDebug"));
		// Today is formatted with the same pattern, so the check fails only if the date changes
		// between the two calls.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), MitalioUtil.getCurrentTime("yyyy-MM-dd"));
	}

	@Test
	public void networkStateFollowsTheConnectivityManager() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is active and connected while mobile is only connecting, yet isEnable3G is still
		// expected to be true below.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		// An active Wi-Fi network maps to WIFI, an active mobile one to WWAN and no active network
		// to NONE.
		assertEquals("WIFI", LuaJavaDelegate.getMobileNetwork());
		assertTrue(MitalioUtil.isNetworkAvailable());
		assertTrue(GameHelper.isEnableWifi());
		assertTrue(GameHelper.isEnable3G());

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("WWAN", GameHelper.getMobileNetwork());

		// A null active network is how the shadow models being offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("NONE", LuaJavaDelegate.getMobileNetwork());
		assertFalse(MitalioUtil.isNetworkAvailable());
	}

	@Test
	public void clipboardBrowserAndForum() {
		// The text is stored trimmed, and the later null call must leave this clip in place.
		LuaJavaDelegate.pasteboardString("  abc ");
		LuaJavaDelegate.pasteboardString(null);
		// Idling lets work posted to the main looper run before the clipboard is read.
		GameRun.idle();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		LuaJavaDelegate.openUrlInBrowser("http://example.com/news");
		// Opening a URL starts an ACTION_VIEW activity with the URL as its data, which the
		// activity's shadow records.
		Intent browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://example.com/news", browse.getDataString());

		GameHelper.enterBBS();
		GameRun.idle();
		// Entering the forum only shows a toast with this text.
		assertEquals("此功能未开放", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushMessagesAreScheduledAndShown() throws Exception {
		// Push times are whole seconds since the epoch, as pushAllLocalMessage expects.
		long now = System.currentTimeMillis() / 1000;
		LuaJavaDelegate.initPushMessage("[{\"text\":\"体力已满\",\"time\":" + (now + 60) + "},{\"text\":\"活动开始\",\"time\":" + (now + 120) + "}]");
		AlarmManager am = (AlarmManager) activity.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
		assertEquals(2, alarms.size());

		// Sends the second alarm's saved intent by hand to run PushReceiver as the alarm would, so
		// the shown text must be the second message's.
		activity.sendBroadcast(shadowOf(alarms.get(1).operation).getSavedIntent());
		GameRun.idle();
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		// Only the one broadcast has been delivered, so exactly one notification is shown.
		assertEquals(1, shown.size());
		assertEquals("活动开始", shadowOf(shown.get(0)).getContentText());

		// Neither an object in place of an array nor a message without time schedules anything;
		// parsing fails before any cancel, so the two earlier alarms remain.
		LuaJavaDelegate.initPushMessage("{\"text\":\"x\"}");
		LuaJavaDelegate.initPushMessage("[{\"text\":\"x\"}]");
		assertEquals(2, shadowOf(am).getScheduledAlarms().size());
		// A valid list cancels the earlier alarms by their request codes before setting its own,
		// leaving one alarm.
		LuaJavaDelegate.initPushMessage("[{\"text\":\"y\",\"time\":" + (now + 30) + "}]");
		assertEquals(1, shadowOf(am).getScheduledAlarms().size());
		// The seconds are multiplied by 1000 to give the RTC_WAKEUP trigger time in milliseconds,
		// e.g. now + 30 becomes (now + 30) * 1000.
		assertEquals((now + 30) * 1000, shadowOf(am).getNextScheduledAlarm().getTriggerAtMs());
	}

	@Test
	public void javaCallsReachTheNamedLuaFunctions() {
		// Each bridge call logs one line under LuaBridge, so the expected list follows the call
		// order exactly.
		GameHelper.nativeOnKeyBack();
		GameHelper.nativeLogout();
		GameHelper.nativeSetOPLoginResult("{}");
		// These getters also log a call, and return false and 0 here.
		assertFalse(GameHelper.nativeGetSDKLoginState());
		assertEquals(0, GameHelper.nativeGetResVersion());
		// Some Java names differ from their Lua functions: nativePostUpdate reaches
		// lua_nativeUpdateCallback, and nativeLogin and nativePay reach the login and pay result
		// functions.
		LuaJavaDelegate.nativePostUpdate("u");
		LuaJavaDelegate.nativeLogin("l");
		LuaJavaDelegate.nativePay("p");
		LuaJavaDelegate.nativeSetServerList("s");
		LuaJavaDelegate.nativeGetSDKLoginState();
		LuaJavaDelegate.nativeNetWorkChange();
		SDK.getInstance().gameLogout();
		GameRun.idle();
		// The GameHelper getters log a space between the parentheses while the LuaJavaDelegate one
		// logs none, so the argument text must match exactly.
		assertEquals(Arrays.asList("lua_nativeOnKeyBack(true)", "lua_nativeLogout(true)", "lua_nativeSetOPLoginResult({})",
				"lua_nativeGetSDKLoginState( )", "lua_nativeGetResVersion( )", "lua_nativeUpdateCallback(u)",
				"lua_nativeSetOPLoginResult(l)", "lua_nativeSetOPPayResult(p)", "lua_nativeSetServerList(s)",
				"lua_nativeGetSDKLoginState()", "lua_nativeNetWorkChange()", "lua_nativeLogout(true)"), GameRun.logs("LuaBridge", ""));
	}

	/**
	 * Waits for the YZLog line that echoes a request to the statistic's path and parses the reply
	 * from its first brace. It checks the path's last segment as the signature and returns the
	 * sent data as JSON.
	 */
	private static JSONObject statistic(String function) throws Exception {
		String line = GameRun.awaitLog("YZLog", "\"path\":\"/gs/" + function + "/101/");
		JSONObject reply = new JSONObject(line.substring(line.indexOf('{')));
		String[] path = reply.getString("path").split("/");
		JSONObject sent = reply.getJSONObject("params");
		String data = sent.getString("data");
		// The signature is the MD5 of the app id, the data, the timestamp and the key joined in
		// that order; the app id and key are the strings given to YZ_Init.
		assertEquals(MD5Util.md5("101" + data + sent.getString("timestamp") + "statkey"), path[path.length - 1]);
		return new JSONObject(data);
	}

	@Test
	public void statisticsAreSentSigned() throws Exception {
		// Statistics lines are logged only with debug on, and statistic reads them from that log,
		// so this must come first.
		YZLog.setDebug(true);
		YZServerDataInterface.YZ_Init(activity, "101", "statkey", "1001");
		assertEquals("1001", statistic("app/startup").getString("opid"));
		assertEquals("1.4.0(outside network)", YZServerDataInterface.YZ_SDK_Version());
		phoneInfo info = phoneInfo.getInstance(activity, "1001");
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Calling the receiver directly with a connectivity change makes phoneInfo read the active
		// network again.
		info.receiver.onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertEquals("Wifi", info.getJosnInfo(0).getString("net"));
		cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA, true, NetworkInfo.State.CONNECTED));
		info.receiver.onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// A mobile network leaves no net entry in the info, unlike Wi-Fi.
		assertFalse(info.getJosnInfo(0).has("net"));

		YZServerDataInterface.YZ_SDK_Login("acc1", "r");
		// The login remark is the SDK version, a colon and the remark passed in.
		assertEquals("1.4.0(outside network):r", statistic("acc/login").getString("remark"));
		YZServerDataInterface.YZ_SDK_RoleChange(5, "r1", "Hero", "acc2", YZServerData.ChangeType.RoleLevel, 1, 2, 2, "");
		JSONObject change = statistic("acc/role_change");
		// The role change reports the account given at login, acc1, not the acc2 passed to
		// RoleChange.
		assertEquals("acc1", change.getString("account"));
		// ChangeType.RoleLevel is sent as change_type 1.
		assertEquals(1, change.getInt("change_type"));
		YZServerDataInterface.YZ_SDK_RechargeBehavior(5, "r1", "Hero", 3, YZServerData.BehaviorState.ClickRecharge, 2, "");
		// BehaviorState.ClickRecharge is sent as behavior_state 2.
		assertEquals(2, statistic("acc/recharge_behavior").getInt("behavior_state"));
	}

	@Test
	public void dialogsAndToasts() {
		ProgressDialog progress = UIHelper.createLoginProgressDialog(activity);
		assertTrue(progress.isShowing());
		UIHelper.dismissLoginProgressDialog(progress);
		assertFalse(progress.isShowing());

		UIHelper.showSDKInitFailDialog(activity);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		boolean[] ran = new boolean[1];
		UIHelper.showNonePayUrlDialog(activity, () -> ran[0] = true);
		// Clicking the positive button runs the callback once the looper is idled.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameRun.idle();
		assertTrue(ran[0]);

		// A resource id whose string the toast is expected to show.
		UIHelper.showToastLong(activity, 0x7f040003);
		GameRun.idle();
		assertEquals("退出", ShadowToast.getTextOfLatestToast());
		ToastUtils.longTips("长");
		GameRun.idle();
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		ToastUtils.shortTips("短");
		GameRun.idle();
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		assertEquals("短", ShadowToast.getTextOfLatestToast());
		SDK.getInstance().showToast("sdk");
		// SDK.showToast's toast is visible without an idle, unlike those from ToastUtils above.
		assertEquals("sdk", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void configurationAndLocalData() throws Exception {
		GameConfig config = GameConfig.sharedGameConfig();
		// Values come from the test build's GameConfig: other1 is empty and debugging is off.
		assertEquals("10001", config.getAppId());
		assertEquals("http://api.example/buildSDK/login", config.getVerifyUrl());
		assertEquals("", config.getOther1());
		assertFalse(config.isDebugable());

		// Only zoneID and roleID are checked among the parsed fields.
		ProductInfo product = ProductInfo.parse("{\"itemId\":\"i\",\"itemName\":\"n\",\"itemDesc\":\"d\",\"itemPrice\":600,"
				+ "\"itemOriginPrice\":800,\"orderId\":\"o\",\"count\":1,\"serverId\":\"s\",\"userId\":\"u\",\"roleID\":\"r9\","
				+ "\"roleName\":\"Hero\",\"roleLevel\":3,\"zoneID\":\"z2\",\"token\":\"t\",\"reserved\":\"\",\"notifyUrl\":\"\"}");
		assertEquals("z2", product.zoneID);
		assertEquals("r9", product.roleID);

		// The first call stores a creation time in the per-account preferences file mitalio_quick_
		// plus the account, under roleCTime, and later calls return that stored value unchanged.
		String created = QuickUserLocal.getRoleCreateTime(activity, "a1");
		assertEquals(created, activity.getSharedPreferences("mitalio_quick_a1", Context.MODE_PRIVATE).getString("roleCTime", null));
		assertEquals(created, QuickUserLocal.getRoleCreateTime(activity, "a1"));
	}

	@Test
	public void httpRequestsAndTheirCallbacks() throws Exception {
		TreeMap<String, String> args = new TreeMap<String, String>();
		// A value with spaces and an ampersand checks that query parameters are encoded and come
		// back intact in the reply's params.
		args.put("a", "1 & 2");
		assertEquals("1 & 2", new JSONObject(HttpManager.getInstance().httpGET("http://api.example/api/x", args)).getJSONObject("params").getString("a"));
		assertEquals("/buildSDK/y", new JSONObject(HttpManager.getInstance().httpPOST("http://api.example/buildSDK/y", args)).getString("path"));
		// A missing page makes the synchronous get return an empty string.
		assertEquals("", HttpManager.getInstance().get("http://api.example/nothing"));

		List<String> results = new ArrayList<String>();
		HttpManager.ResultCallback callback = new HttpManager.ResultCallback() {
			@Override
			public void onSuccess(String result) {
				// Success callbacks must run on the main looper, which is why GameRun.await idles
				// it while waiting.
				assertEquals(Looper.getMainLooper(), Looper.myLooper());
				results.add(result);
			}

			@Override
			public void onFailure(int errorCode, String result) {
				results.add(errorCode + " " + result);
			}

			@Override
			public void onException(Exception e) {
				results.add(e.toString());
			}
		};
		HttpManager.getInstance().getAsyn("http://api.example/api/x", args, callback);
		GameRun.await(() -> results.size() == 1);
		HttpManager.getInstance().postAsyn("http://api.example/buildSDK/y", Arrays.asList(new BasicNameValuePair("b", "2")), callback);
		GameRun.await(() -> results.size() == 2);
		// The missing page reaches onFailure with status 404 and the reply body, not onException.
		HttpManager.getInstance().getAsyn("http://api.example/nothing", callback);
		GameRun.await(() -> results.size() == 3);
		assertEquals("1 & 2", new JSONObject(results.get(0)).getJSONObject("params").getString("a"));
		assertEquals("2", new JSONObject(results.get(1)).getJSONObject("params").getString("b"));
		assertTrue(results.get(2), results.get(2).startsWith("404 {"));
	}

	@Test
	public void md5IsLowercaseHexOfUtf8() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5("abc"));
		// A non-ASCII character checks that the text is hashed as UTF-8 and that both helpers
		// agree.
		assertEquals("aed1dfbc31703955e64806b799b67645", com.syririx.utils.MD5Util.MD5("中"));
	}
}
