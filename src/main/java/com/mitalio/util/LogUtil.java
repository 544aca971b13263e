package com.mitalio.util;

import android.util.Log;

import com.mitalio.jniHelper.Config;

/**
 * 日志工具.
 */
public class LogUtil {
	public static final String LOG_PREFIX = "MITALIO_";

	/**
	 * 记录Debug日志.
	 *
	 * @param logMsg 日志内容
	 */
	public static void logD(String logMsg) {
		// Debug lines print only when Config.isDebug is set, while logE always prints. Tags come
		// out as "MITALIO_LOG" and "MITALIO_ERROR".
		if (Config.isDebug) {
			Log.d(LOG_PREFIX + "LOG", logMsg);
		}
	}

	/**
	 * 记录错误日志.
	 *
	 * @param errMsg 日志内容
	 */
	public static void logE(String errMsg) {
		Log.e(LOG_PREFIX + "ERROR", errMsg);
	}

}
