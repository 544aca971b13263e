/*
 * Extends the QuickSdk activity start-up by loading the shared user system manager once the base
 * class has created the activity.
 */
package com.syririx.dazhanguo;

import android.os.Bundle;

import com.syririx.quicksdk.QuickSdkActivity;
import com.mitalio.usersystem.UserSystemManager;

public class MainActivity extends QuickSdkActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			UserSystemManager.sharedInstance().load(this, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
