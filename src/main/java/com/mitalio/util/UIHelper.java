/*
 * Static UI helpers: a login-check progress dialog, short and long toasts posted to the UI thread,
 * alert dialogs for SDK init failure and a missing pay URL, and two ways to end the app. The SDK
 * init failure dialog's button leads to exit, which sends the user to the home screen, finishes
 * the activity and ends the process.
 */
package com.mitalio.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

/**
 * 管理所有UI组件，如对话框、Toast等。
 *
 */
@SuppressLint("NewApi")
public class UIHelper {
	private static boolean isNetworkErrorDialogShowed = false;
	
	public static void showMemoryLessDialog(Activity activity) {
		
	}

    public static ProgressDialog createLoginProgressDialog(Activity act) {
		ProgressDialog dialog = null;
		try {
			// The dialog is shown only if its owner activity is not finishing. Any exception makes
			// this method return null, so callers must handle both a null dialog and one that is
			// not showing.
			dialog = new ProgressDialog(act);
			dialog.setOwnerActivity(act);
			dialog.setTitle("请稍候");
			dialog.setMessage("正在校验登录结果...");
			dialog.setCancelable(true);
			if (dialog != null) {
				Activity activity = dialog.getOwnerActivity();
				if (activity != null && !activity.isFinishing()) {
					dialog.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}
		return dialog;
	}

	public static void dismissLoginProgressDialog(ProgressDialog pd) {
		// Only a dialog that is showing and still has a window is dismissed; exceptions from
		// dismiss are logged and swallowed.
		if (pd != null && pd.isShowing() && pd.getWindow() != null) {
			try {
				pd.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    public static void showNetworkErrorDialog(Activity activity) {
		
	}
    public static void showConfirmExitDialog(Activity activity) {
		
	}
    public static void showConfirmExitDialog(Activity activity, DialogInterface.OnClickListener pListener,
			DialogInterface.OnClickListener nListener) {
		
	}
    public static void showVersionCheckFialedDialog(Activity activity) {
		
	}
    
    public static void exit(Context ctx) {
    	// Above API 7 (ECLAIR_MR1), the app launches the home screen, finishes ctx, then calls
    	// System.exit(0); ctx must be an Activity for the cast. On older versions it restarts its
    	// package through ActivityManager instead.
    	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
	    	Intent startMain = new Intent(Intent.ACTION_MAIN);
	    	startMain.addCategory(Intent.CATEGORY_HOME);
	    	startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	ctx.startActivity(startMain);
	    	((Activity) ctx).finish();
	    	System.exit(0);
    	} else {// android2.1
    		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
    		am.restartPackage(ctx.getPackageName());
    	}
	}
    
    
    public static void onGameActivityDestory() {
    	// Ends the process at once, with no activity lifecycle callbacks after it.
    	android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    public static void showToastShort(final Activity activity, final int msgId) {
    	activity.runOnUiThread(new Runnable() {
			public void run() {
				// msgId is a string resource id, not literal text.
				Toast.makeText(activity, msgId, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showToastLong(final Activity activity, final int msgId) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, msgId, Toast.LENGTH_LONG).show();
			}
		});
	}

	public static void showLoginFailedDialog(Activity activity) {
		
	}
	public static void showLoginFailedTipDialog(Activity activity) {
		
	}

	
	public static void showSDKInitFailDialog(final Activity activity){

		AlertDialog.Builder normalDialog = new AlertDialog.Builder(activity);
		normalDialog.setTitle("错误");
		normalDialog.setMessage("SDK初始化失败" );
		normalDialog.setPositiveButton("确定退出",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						dialog.dismiss();
						// The button dismisses the dialog and then exits the app. The dialog is
						// cancelable by default, so pressing back leaves the app running.
						UIHelper.exit(activity);
					}
				});

		normalDialog.show();
	}

	public static void showNonePayUrlDialog(final Activity activity,
			final Runnable runnable) {
		AlertDialog.Builder normalDialog = new AlertDialog.Builder(activity);
		normalDialog.setTitle("错误");
		normalDialog.setMessage("充值URL为空,请重新登录.");
		normalDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {
						dialog.dismiss();
						// 回调Runnable
                        activity.runOnUiThread(runnable);
					}
				});
		normalDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {
						dialog.dismiss();
					}
				});

		// 显示
		normalDialog.show();
	}
	
	
	public static void showBBSNotOpenToast(Activity act){
		
	}
}
