/*
 * Hosts the Cocos2d-x game activity. On creation it locks the screen to sensor-driven landscape
 * and keeps it on. It then hands itself to ProxyHelper and MitalioUtil and starts crash reporting.
 * getInstance exposes the framework's shared activity to static helpers.
 */
package com.mitalio.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.mitalio.jniHelper.ProxyHelper;
import com.mitalio.util.MitalioUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseActivity extends Cocos2dxActivity {

	public static Activity getInstance() {
		return sharedInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// ProxyHelper keeps this activity as the context its exit handler uses.
		ProxyHelper.init(this);
		MitalioUtil.init(this);
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
	}
}
