/*
 * Fills QuickUserSystem's settings hooks; each value is read from GameConfig.sharedGameConfig() on
 * every call rather than kept here.
 */
package com.syririx.usersystem;

import com.mitalio.util.GameConfig;
import com.syririx.quicksdk.QuickUserSystem;

/**
 * The user system that UserSystemFactory loads: QuickSDK over the channel's static settings in
 * GameConfig.xml.
 */
public class UserSystem extends QuickUserSystem {
	@Override
	protected String getAgentCode() {
		// The agent code comes from the config's others field.
		return GameConfig.sharedGameConfig().getOthers();
	}

	@Override
	protected String getQuickId() {
		return GameConfig.sharedGameConfig().getAppId();
	}

	@Override
	protected String getQuickKey() {
		return GameConfig.sharedGameConfig().getAppKey();
	}

	@Override
	protected String getSdkId() {
		// The SDK id is the config's key2 value.
		return GameConfig.sharedGameConfig().getKey2();
	}

	@Override
	protected String getLoginUrl() {
		return GameConfig.sharedGameConfig().getVerifyUrl();
	}
}
