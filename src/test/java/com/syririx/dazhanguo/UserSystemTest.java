package com.syririx.dazhanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.chudong.sdk.bean.ChudongUserInfo;
import com.mitalio.jniHelper.Config;
import com.mitalio.jniHelper.LuaJavaDelegate;
import com.mitalio.usersystem.UserSystemManager;
import com.mitalio.util.crypt.MD5Util;
import com.quicksdk.apiadapter.chudong.SdkAdapter;

import java.security.Permission;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSystemTest {
	/**
	 * Role JSON shared by the role report test; its serverID 5, serverName S5, playerID r1,
	 * playerName Hero and playerLevel 12 reappear in the expected report "roleid=r1 roleName=Hero
	 * roleLevel=12 zone=5 S5".
	 */
	private static final String ROLE = "{\"serverID\":\"5\",\"serverName\":\"S5\",\"playerID\":\"r1\",\"playerName\":\"Hero\",\"playerLevel\":\"12\"}";
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		// The exit test later checks that this same activity is finishing.
		activity = GameRun.start().get();
	}

	/**
	 * Starts the bridge login, which the stub CHDGameProxy.login answers with uid "guest_" plus
	 * the configured game id, and parses the string that lua_nativeSetOPLoginResult received.
	 */
	private static JSONObject login() throws Exception {
		LuaJavaDelegate.startOPLogin();
		return new JSONObject(GameRun.awaitLua("lua_nativeSetOPLoginResult"));
	}

	@Test
	public void loginSendsTheChannelUserToTheAccountServerAndItsReplyToLua() throws Exception {
		JSONObject reply = login();
		// The reply holds the request path and, under params, what was sent; uid guest_2001 is the
		// stub's "guest_" prefix joined to the configured game id.
		assertEquals("/buildSDK/login", reply.getString("path"));
		JSONObject sent = reply.getJSONObject("params");
		assertEquals("guest_2001", sent.getString("uid"));
		assertEquals("21", sent.getString("sdkid"));
		assertEquals("1001", sent.getString("opid"));
		assertEquals("2.1.7", sent.getString("packageVersion"));
	}

	@Test
	public void aRefusedLoginShowsATipReachesNoLuaAndTheNextLoginAsksTheChannelAgain() throws Exception {
		// Firing the adapter's stored login listener with an empty uid acts as a refused login
		// without going through the stub's login.
		ChudongUserInfo nobody = new ChudongUserInfo();
		nobody.uid = "";
		SdkAdapter.getInstance().loginListener.loginSucced(nobody);
		GameRun.await(() -> "登录验证失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(GameRun.lua("lua_nativeSetOPLoginResult").isEmpty());

		// A later login must still reach the channel and come back with the guest uid, so the
		// refusal left no stuck state.
		assertEquals("guest_2001", login().getJSONObject("params").getString("uid"));
	}

	@Test
	public void paymentGoesToTheChannelAndOnlyAPaidOrderReachesLua() throws Exception {
		// payNum "6" is expected to become amount=600 in the channel request, and callBackInfo to
		// start with serverID, playerID and payNum joined by underscores (5_p1_6_).
		LuaJavaDelegate.payment("{\"serverID\":\"5\",\"playerID\":\"p1\",\"payNum\":\"6\",\"name\":\"Gem\",\"storeID\":\"g1\","
				+ "\"serverName\":\"S5\",\"userData\":{\"m_name\":\"Hero\",\"m_id\":\"r1\"}}");
		GameRun.idle();
		String request = GameRun.awaitLog("CHDGameProxy", "chudongPay");
		assertTrue(request, request.contains("goods=g1 Gem amount=600 num=1 zone=5 S5 role=r1 Hero callBackInfo=5_p1_6_"));
		// The stub chudongPay always answers payError, so the channel logs a failure and Lua gets
		// nothing.
		GameRun.awaitLog("channel.chudong", "pay failed: ");
		assertTrue(GameRun.lua("lua_nativeSetOPPayResult").isEmpty());

		// Calling paySucced on the adapter's pay listener acts as a paid order; only then does Lua
		// get payResult 0.
		SdkAdapter.getInstance().payListener.paySucced();
		assertEquals("{\"payResult\":0}", GameRun.awaitLua("lua_nativeSetOPPayResult"));
	}

	@Test
	public void paymentThatIsNotJsonShowsATip() {
		LuaJavaDelegate.payment("not json");
		GameRun.idle();
		assertEquals("解析支付信息错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutSwitchesTheChannelAccountAndTellsLua() throws Exception {
		// Login must come first: the stub cdSwichAccount calls loginCancel on the listener that
		// login stored.
		login();
		LuaJavaDelegate.logout();
		assertEquals("true", GameRun.awaitLua("lua_nativeLogout"));
	}

	@Test
	public void exitGameGoesHomeAndFinishesTheActivity() {
		SecurityManager old = System.getSecurityManager();
		// Turns System.exit into a SecurityException so the test JVM keeps running;
		// checkPermission is left empty so every other action is still allowed.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			UserSystemManager.exitGame();
			GameRun.idle();
			fail("the game did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restored in finally so the custom manager does not outlive this test.
			System.setSecurityManager(old);
		}
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void hotUpdateSendsTheSignedVersionsAndTheReplyReachesLua() throws Exception {
		// The call itself returns an empty string; the server's reply reaches Lua through
		// lua_nativeUpdateCallback.
		assertEquals("", LuaJavaDelegate.versionUpdateWithAppVersion("{\"appVersion\":3,\"resVersion\":12}"));
		JSONObject sent = new JSONObject(GameRun.awaitLua("lua_nativeUpdateCallback")).getJSONObject("params");
		assertEquals("3", sent.getString("appVersion"));
		assertEquals("12", sent.getString("resVersion"));
		// The key is md5 of (md5 of "101", appVersion 3, "1001" and resVersion 12 joined) followed
		// by "mitaliokey101".
		assertEquals(MD5Util.md5(MD5Util.md5("101" + "3" + "1001" + "12") + "mitaliokey101"), sent.getString("key"));
	}

	@Test
	public void zoneEntryPostsTheSignedZone() throws Exception {
		// Debug is switched on before the call because the test then waits for the posted request
		// in the MITALIO_LOG log.
		Config.isDebug = true;
		LuaJavaDelegate.sendDefaultSid("{\"sid\":\"5\",\"uid\":\"u1\"}");
		String reply = GameRun.awaitLog("MITALIO_LOG", "\"path\":\"/buildSDK/defaultsid\"");
		JSONObject sent = new JSONObject(reply).getJSONObject("params");
		assertEquals("5", sent.getString("server_id"));
		// Here the inner md5 joins "101", "1001", sid 5 and uid u1, in that order.
		assertEquals(MD5Util.md5(MD5Util.md5("101" + "1001" + "5" + "u1") + "mitaliokey101"), sent.getString("key"));
	}

	@Test
	public void roleReportsReachTheChannelWithTheRole() throws Exception {
		// The uid in each report, guest_2001, comes from this login.
		login();
		LuaJavaDelegate.createPlayer(ROLE);
		LuaJavaDelegate.enterComplete(ROLE);
		LuaJavaDelegate.roleChange(ROLE);
		LuaJavaDelegate.roleChange("not json");
		LuaJavaDelegate.tcBindPlayerGift(ROLE);
		String report = "creatGameRole uid=guest_2001 roleid=r1 roleName=Hero roleLevel=12 zone=5 S5";
		// The five calls, including one with bad JSON, must give exactly three identical reports.
		assertEquals(Arrays.asList(report, report, report), GameRun.logs("CHDGameProxy", "creatGameRole"));
	}

	@Test
	public void theChannelHasNoUserCentreAndExtraApiIsLogged() throws Exception {
		// The channel has no user centre, yet enterUserCenter must still run without failing; with
		// debug on, extraApi logs its JSON string.
		assertFalse(LuaJavaDelegate.hasUserCenter());
		Config.isDebug = true;
		LuaJavaDelegate.enterUserCenter();
		LuaJavaDelegate.extraApi("{\"a\":1}");
		GameRun.awaitLog("MITALIO_LOG", " the extraAPI jsonstr is {\"a\":1}");
	}
}
