/*
 * Stand-in for QuickSDK's error collector: logs the error under its node.
 */
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Throwable e, ExNode node) {
        Log.e("ExCollector", node + ": " + e);
    }
}
