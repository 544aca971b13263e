package com.syririx.utils;

import android.util.Log;

/**
 * The statistics' log: lines are printed only while debug is on.
 */
public class YZLog {
	private static boolean isDebug = false;

	public static void setDebug(boolean debug) {
		isDebug = debug;
	}

	public static void print(String msg) {
		if (isDebug) {
			Log.d("YZLog", msg);
		}
	}
}
