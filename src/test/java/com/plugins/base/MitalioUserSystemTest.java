/*
 * Checks notifyCPAuthResult: only a JSON reply whose ret is absent or zero reaches Lua's login
 * function, while a nonzero ret or unparsable text shows a toast instead.
 */
package com.plugins.base;

import static org.junit.Assert.assertEquals;

import com.mitalio.usersystem.UserSystemManager;
import com.syririx.dazhanguo.GameRun;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MitalioUserSystemTest {
	@Test
	public void onlyAJsonReplyWithoutRetOrWithRetZeroIsALogin() throws Exception {
		GameRun.start();
		MitalioUserSystem userSystem = (MitalioUserSystem) UserSystemManager.getUserSystem();
		userSystem.notifyCPAuthResult("{\"uid\":\"a\"}");
		userSystem.notifyCPAuthResult("{\"ret\":0,\"uid\":\"b\"}");
		userSystem.notifyCPAuthResult("{\"ret\":2}");
		// Empty text fails to parse as JSON, so it takes the same refusal path as ret 2.
		userSystem.notifyCPAuthResult("");
		GameRun.idle();
		assertEquals(Arrays.asList("{\"uid\":\"a\"}", "{\"ret\":0,\"uid\":\"b\"}"), GameRun.lua("lua_nativeSetOPLoginResult"));
		// One toast for each of the two refused replies.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
