/*
 * Shows toasts from any thread by posting a message to a Handler bound to the main looper of the
 * Cocos2dxActivity instance. The text travels in the message bundle under "errorMsg", and the
 * duration travels in msg.what.
 */
package com.mitalio.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;

public final class ToastUtils{
	private static ToastUtils _instance;
	private Handler handler=null;
	/**
	 * msg.what carries the duration, Toast.LENGTH_SHORT or Toast.LENGTH_LONG. Any other value shows
	 * nothing.
	 */
	private void sendTips(String text, int length) {
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putString("errorMsg", text);
		msg.setData(data);
		msg.what = length;
		handler.sendMessage(msg);
	}

	public ToastUtils(){
		// The instance is built on first use, so the Cocos2dxActivity instance must exist by the
		// first longTips or shortTips call.
		handler = new Handler(Cocos2dxActivity.sharedInstance()
				.getMainLooper()) {
			public void handleMessage(Message msg) {
				Activity ctx = Cocos2dxActivity.sharedInstance();
				// The activity is looked up again when the message is handled; if none exists at
				// that point, the toast is dropped.
				if(ctx !=null){
					Bundle data = msg.getData();
					if(data !=null){
						String errMsg = data.getString("errorMsg");
						switch(msg.what){
						case Toast.LENGTH_SHORT:
							Toast.makeText(ctx, errMsg, Toast.LENGTH_SHORT).show();
							break;
						case Toast.LENGTH_LONG:
							Toast.makeText(ctx, errMsg, Toast.LENGTH_LONG).show();
							break;
						}
					}
				}

			}
		};
	}

	private static ToastUtils getIns(){
		if(_instance ==null){
			_instance = new ToastUtils();
		}
		return _instance;
	}



	public static void longTips(String text){
		getIns().sendTips(text, Toast.LENGTH_LONG);
	}
	public static void shortTips(String text){
		getIns().sendTips(text, Toast.LENGTH_SHORT);
	}
}
