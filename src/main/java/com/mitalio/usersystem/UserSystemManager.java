/*
 * Forwards game requests to the loaded user system on the thread that owns this Handler. Each
 * static entry point packs an action and an optional Bundle into a Message. handleMessage maps it
 * back and calls the matching UserSystemBase method. load must run first, since it creates the
 * implementation, binds the activity and applies the agent config.
 */
package com.mitalio.usersystem;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mitalio.jniHelper.Config;
import com.mitalio.util.LogUtil;

public class UserSystemManager extends Handler implements UserSystemConfig
{
	private static UserSystemManager sManager = null;
	protected static Activity mActivity = null;
	protected static ProductInfo mProductInfo = null;
	protected static String mProductInfoStr = null;
	protected static UserSystemBase mUserSystem = null;
	
	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper. The first call
	 * here therefore fixes the thread that runs handleMessage, and it must come from a Looper
	 * thread such as the main thread.
	 */
	public static UserSystemManager sharedInstance()
	{
		if (sManager == null)
		{
			sManager = new UserSystemManager();
		}
		return sManager;
	}
	
	public static UserSystemBase getUserSystem(){
		return mUserSystem;
	}
	
	public void load(Activity activity, boolean isDebug) throws Exception
	{
		mActivity = activity;
		Config.isDebug = isDebug;
		// Config.isDebug is set before the implementation is created. bindActivity, which starts
		// SDK setup, runs before onSetAgentConfig.
		mUserSystem = UserSystemFactory.create();
		mUserSystem.bindActivity(mActivity);
		mUserSystem.onSetAgentConfig();
	}
	
	protected static void invokeMainThreadMethod(USAction interfaceID, Bundle params)
	{
		Message msg = UserSystemManager.sharedInstance().obtainMessage();
		msg.what = interfaceID.ordinal();
		msg.obj = params;
		UserSystemManager.sharedInstance().sendMessage(msg);
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// This relies on what holding an ordinal set by invokeMainThreadMethod. If load has not
		// run, mUserSystem is null, and the resulting NullPointerException is caught below.
		USAction methodID = USAction.values()[msg.what];
		Bundle content = (Bundle)msg.obj;
		
		try
		{
			switch (methodID)
			{
				case kActionLogin:
				{
					mUserSystem.onGoLogin();
					break;
				}
				case kActionOpenUserCenter:
				{
					mUserSystem.openUserCenter();
					break;
				}
				case kActionPurchase:
				{
					mUserSystem.onGoPurchaseStr(content.getString(KEY_PURCHASE_INFO));
					break;
				}
				case kActionExtraApi:
				{
					String json = content.getString(KEY_EXTRA_JSON_INFO);
					mUserSystem.extraApi(json);
					break;
				}
				case kActionSwitchUser:
				{
					mUserSystem.onGoSwitchUser();
					break;
				}
				case kActionExitGame:
				{
					mUserSystem.onExitGame();
					break;
				}
				default: {
				  LogUtil.logE("unsupported method: " + methodID.name());
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void goLogin()
	{
		invokeMainThreadMethod(USAction.kActionLogin, null);
	}
	
	/**
	 * Answered directly on the caller's thread, and false before load.
	 */
	public static boolean hasUserCenter()
	{
		return mUserSystem != null && mUserSystem.hasUserCenter();
	}

	public static boolean isSdkHelper(){
		return mUserSystem != null && mUserSystem.isSdkHelper();
	}
	
	public static void openUserCenter()
	{
		invokeMainThreadMethod(USAction.kActionOpenUserCenter, null);
	}
	
	public static void goPurchase(String productJson)
	{
		 // The raw string is also kept in mProductInfoStr. The Bundle carries the same text to
		 // onGoPurchaseStr.
		 mProductInfoStr = productJson;
		 Bundle bundle = new Bundle();
		 bundle.putString(KEY_PURCHASE_INFO, productJson);
		 invokeMainThreadMethod(USAction.kActionPurchase, bundle);
	}
	
	public static void extraApi(String jsonStr)
	{
		Bundle bundle = new Bundle();
		bundle.putString(KEY_EXTRA_JSON_INFO, jsonStr);
		invokeMainThreadMethod(USAction.kActionExtraApi, bundle);
	}
	
	public static void goSwitchUser()
	{
		Bundle bundle = new Bundle();
		invokeMainThreadMethod(USAction.kActionSwitchUser, bundle);
	}
	
	public static void exitGame()
	{
		Bundle bundle = new Bundle();
		invokeMainThreadMethod(USAction.kActionExitGame, bundle);
	}

}
