/*
 * Tests AgentParams.load against GameServer. A load signs its request and fills the params, and a
 * second load while one is running is refused. An unreachable or refusing host reports failure and
 * leaves the params empty. The handler records each outcome in results, so the tests can wait on
 * the list and compare it.
 */
package com.mitalio.usersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitalio.util.crypt.MD5Util;
import com.syririx.dazhanguo.GameRun;
import com.syririx.usersystem.UserSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgentParamsTest {
	private final List<String> results = new ArrayList<String>();
	private final AgentParams.LoaderHandler handler = new AgentParams.LoaderHandler() {
		@Override
		public void onSuccess() {
			results.add("success");
		}

		@Override
		public void onFailure() {
			results.add("failure");
		}
	};

	@Before
	public void start() throws Exception {
		GameRun.start();
	}

	@Test
	public void loadGetsTheSignedParamsAndRefusesASecondLoadMeanwhile() throws Exception {
		AgentParams params = new AgentParams();
		params.load(UserSystemManager.getUserSystem(), "21", handler);
		// Issued while the first load is still running; the test expects it to add no second
		// outcome.
		params.load(UserSystemManager.getUserSystem(), "21", handler);
		GameRun.await(() -> !results.isEmpty());
		// The extra wait and idle give a late second callback time to arrive, so the single-entry
		// assertion shows it was refused rather than slow.
		Thread.sleep(200);
		GameRun.idle();
		assertEquals(Arrays.asList("success"), results);
		assertEquals("/api/getSDKParams.php", params.getString("path"));
		JSONObject sent = params.getNode("params");
		assertEquals("21", sent.getString("sdkid"));
		// The sign is the MD5 of the three strings joined in this order, the last being the sdk id
		// passed to load.
		assertEquals(MD5Util.md5("101" + "1001" + "21"), sent.getString("sign"));
	}

	@Test
	public void loadFailsWhenTheServerCannotBeReachedOrRefuses() throws Exception {
		UserSystem unreachable = new UserSystem() {
			@Override
			public String sdkHost() {
				// Nothing listens at this address, so the request fails to connect and load must
				// call onFailure.
				return "http://127.0.0.1:1";
			}
		};
		AgentParams params = new AgentParams();
		params.load(unreachable, "21", handler);
		GameRun.await(() -> !results.isEmpty());
		assertEquals(Arrays.asList("failure"), results);
		assertTrue(params.isEmpty());

		UserSystem refusing = new UserSystem() {
			@Override
			public String sdkHost() {
				// The stand-in's login answers a request without uid with ret 1.
				return "http://api.example/buildSDK/login?to=";
			}
		};
		params.load(refusing, "21", handler);
		GameRun.await(() -> results.size() == 2);
		assertEquals(Arrays.asList("failure", "failure"), results);
		assertTrue(params.isEmpty());
	}
}
