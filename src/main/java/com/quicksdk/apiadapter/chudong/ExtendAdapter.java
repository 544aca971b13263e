/*
 * Tells the framework that no extended function is supported and returns an empty string for every
 * call, logging each request.
 */
package com.quicksdk.apiadapter.chudong;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.IExtendAdapter;

/**
 * 渠道接口
 *
 */

public class ExtendAdapter implements IExtendAdapter {
	/**
	 * Copied from ActivityAdapter.channelTag when the singleton is created, so it stays empty if
	 * that happens before onApplicationInit.
	 */
	private String tag = ActivityAdapter.channelTag;

	// 线程安全 单例模式
	public static ExtendAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private static class AdapterHolder {
		static ExtendAdapter instance = new ExtendAdapter();
	}

	@Override
	public String callFunction(Activity activity, int method) {
		Log.d(tag, "callFunction");
		return "";
	}

	@Override
	public boolean isFunctionSupported(int method) {
		Log.d(tag, "isSupportedFunc");
		return false;
	}
}
