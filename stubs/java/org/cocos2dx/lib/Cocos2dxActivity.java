/*
 * Stand-in for the Cocos2d-x engine's Java side (an engine is not rebuilt here): the activity that
 * hosts the game. There is no GL view and no GL thread; the last activity whose onCreate ran is the
 * shared one.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Cocos2dxActivity sContext = null;
	private boolean mPauseEnable = true;

	public static Cocos2dxActivity sharedInstance() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	/**
	 * No GL thread here: the runnable runs on the UI thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}

	public void setPauseEnable(boolean enable) {
		mPauseEnable = enable;
	}
}
