/*
 * Checks the start path. Creating MainActivity installs ChannelApplication, loads the factory's
 * user system and sets the agent code. A hot-update request made before the activity starts is
 * answered only after it resumes. Lifecycle calls must reach the channel adapter, and Lua results
 * sent while the activity is paused must arrive on resume.
 */
package com.syririx.dazhanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitalio.jniHelper.Config;
import com.mitalio.jniHelper.LuaJavaDelegate;
import com.mitalio.usersystem.UserSystemCallback;
import com.mitalio.usersystem.UserSystemConfig;
import com.mitalio.usersystem.UserSystemFactory;
import com.mitalio.usersystem.UserSystemManager;
import com.quicksdk.apiadapter.chudong.ActivityAdapter;
import com.quicksdk.apiadapter.chudong.ChannelApplication;

import java.util.Arrays;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startLoadsTheUserSystemAndAHotUpdateAskedBeforeInitIsSentOnceInitIsDone() throws Exception {
		GameServer.start();
		// Only create runs here, leaving start and resume until after the update request.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		assertTrue(controller.get().getApplication() instanceof ChannelApplication);
		assertEquals(UserSystemFactory.USERSYSTEM_IMPLEMENT_CLASS_NAME, UserSystemManager.getUserSystem().getClass().getName());
		assertEquals("chudong_wd", Config.agentCode);

		// The call returns an empty string at once; the reply reaches lua_nativeUpdateCallback
		// only after resume.
		assertEquals("", LuaJavaDelegate.versionUpdateWithAppVersion("{\"appVersion\":3,\"resVersion\":12}"));
		controller.start().resume();
		JSONObject reply = new JSONObject(GameRun.awaitLua("lua_nativeUpdateCallback"));
		assertEquals("/buildSDK/versionupdate", reply.getString("path"));
	}

	@Test
	public void lifecycleReachesTheChannelAndResultsWaitWhileTheActivityIsPaused() throws Exception {
		ActivityController<MainActivity> controller = GameRun.start();
		controller.pause();
		// A pay result sent while paused is held back from Lua until the activity resumes.
		UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionPurchase, "{\"payResult\":0}");
		GameRun.idle();
		assertTrue(GameRun.lua("lua_nativeSetOPPayResult").isEmpty());
		controller.resume();
		GameRun.idle();
		assertEquals(Arrays.asList("{\"payResult\":0}"), GameRun.lua("lua_nativeSetOPPayResult"));

		controller.pause().stop().destroy();
		// The channel proxy logs each lifecycle step in order, including both pause and resume
		// pairs.
		assertEquals(Arrays.asList("chudongOnCreate", "chudongResume", "chudongPause", "chudongResume", "chudongPause",
				"chudongDestroy"), GameRun.logs("CHDGameProxy", "chudong"));
		// After destroy the game is started again, then the adapter resolves app_name to the same
		// id HelpersTest expects.
		GameRun.start();
		assertEquals(0x7f040000, ActivityAdapter.getResId("app_name", "string"));
	}
}
