/*
 * Stand-in for QuickSDK's IExtendAdapter: what the channel adapter overrides.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface IExtendAdapter {
    String callFunction(Activity activity, int method);

    boolean isFunctionSupported(int method);
}
