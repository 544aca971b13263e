/*
 * Stand-in for QuickSDK's Extend: the extra settings from the stand-in's config, and the channel's
 * answer on which extended functions it supports.
 */
package com.quicksdk;

import com.quicksdk.utility.AppConfig;

public class Extend {
    private static Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public String getExtrasConfig(String key) {
        return AppConfig.getInstance().getConfigValue(key);
    }

    public boolean isFunctionSupported(int function) {
        return QuickSDK.getInstance().adapters(null).adtExtend().isFunctionSupported(function);
    }
}
