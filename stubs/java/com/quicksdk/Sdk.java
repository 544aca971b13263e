/*
 * Stand-in for QuickSDK's Sdk: hands init, exit and the activity lifecycle on to the channel
 * adapters. There is no QuickSDK server here to check the product code and key.
 */
package com.quicksdk;

import android.app.Activity;

public class Sdk {
    private static Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK.getInstance().adapters(activity).adtSdk().init(activity);
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().adapters(activity).adtSdk().exit(activity);
    }

    public void onCreate(Activity activity) {
        QuickSDK.getInstance().adapters(activity).adtActivity().onCreate(activity);
    }

    public void onResume(Activity activity) {
        QuickSDK.getInstance().adapters(activity).adtActivity().onResume(activity);
    }

    public void onPause(Activity activity) {
        QuickSDK.getInstance().adapters(activity).adtActivity().onPause(activity);
    }

    public void onDestroy(Activity activity) {
        QuickSDK.getInstance().adapters(activity).adtActivity().onDestroy(activity);
    }
}
