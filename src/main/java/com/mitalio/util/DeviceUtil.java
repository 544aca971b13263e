/*
 * Answers connectivity questions from ConnectivityManager's active network; both public checks
 * share one lookup and treat a null network as not connected, so neither can throw on it.
 */
package com.mitalio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceUtil {
	/**
	 * Whether the active network is connected.
	 */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * Whether the active network is a connected Wi-Fi network.
	 */
	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when there is no active network, which both callers test before reading it.
		return cm.getActiveNetworkInfo();
	}
}
