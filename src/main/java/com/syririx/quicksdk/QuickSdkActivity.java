package com.syririx.quicksdk;

import android.os.Bundle;

import com.mitalio.activity.BaseActivity;
import com.mitalio.usersystem.UserSystemCallback;
import com.quicksdk.Sdk;

/**
 * Hands the activity's lifecycle to QuickSDK, and lets results reach Lua only while the activity
 * is in front.
 */
public class QuickSdkActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Sdk.getInstance().onCreate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(this);
		UserSystemCallback.getInstance().handleOnResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(this);
		UserSystemCallback.getInstance().handleOnPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(this);
	}
}
