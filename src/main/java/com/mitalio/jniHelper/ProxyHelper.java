/*
 * Lazily created singleton that moves the exit request onto the main thread. confirmExitGame posts
 * CONFIRM_EXIT to a Handler on the Cocos2d-x activity's main looper. That handler calls
 * UIHelper.exit with the context stored by init, so init should run before any exit is confirmed.
 */
package com.mitalio.jniHelper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mitalio.util.LogUtil;
import com.mitalio.util.UIHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ProxyHelper {
		
	private Handler  mHandler = null;
	private Context  mContext = null;
	
	public ProxyHelper() {
		// Building the handler reads the shared activity, so the first getIns call needs that
		// activity to exist.
		mHandler = new Handler(Cocos2dxActivity.sharedInstance().getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case Config.MSG_TOAST:
					break;
				case Config.CONFIRM_EXIT:{
					LogUtil.logE(" confirm to close the game  ");
					UIHelper.exit(mContext);
					break;
				}
				default:
					LogUtil.logE(" ProxyHelper msg.what no define ");
					break;
				}
			}
		};
	}
	
	private void sendMsg(int what, Bundle bundle) {
		Message msg = mHandler.obtainMessage();
		msg.what = what;
		msg.obj = bundle;
		mHandler.sendMessage(msg);
	}
	
	private static ProxyHelper _instance = null;
	private static ProxyHelper getIns() {
		if (_instance == null) {
			_instance = new ProxyHelper();
		}
		return _instance;
	}
	
	public static void init(Context ctx) {
		getIns().mContext = ctx;
	}

	public static void confirmExitGame()
	{
		getIns().sendMsg(Config.CONFIRM_EXIT, null);
	}

	
}
