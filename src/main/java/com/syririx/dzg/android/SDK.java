/*
 * A lazily created singleton that wraps the game's BaseActivity so game code can post logout to
 * the GL thread, show toasts on the UI thread, open links and read manifest meta-data. Every call
 * goes through the one activity captured when getInstance first runs, so getInstance must not be
 * called before BaseActivity has an instance.
 */
package com.syririx.dzg.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.mitalio.activity.BaseActivity;
import com.mitalio.util.GameHelper;

import java.util.HashMap;
import java.util.Map;

public class SDK {
    private static final String TAG = "SDK";

    private Activity activity = null;

    private static SDK sdk;
    private String uid;
    private String serverName;
    private Map<String, String> serverMap;
    private String payCallbackUrl;

    private SDK(Activity actvity) {
        activity = actvity;
        serverMap = new HashMap<String, String>();
    }

    /**
     * The cast holds because getInstance builds the SDK from BaseActivity.getInstance().
     */
    private void runOnGLTread(Runnable runnable) {
        ((BaseActivity)activity).runOnGLThread(runnable);
    }

    public void gameLogout() {
        // The native logout call is queued on the GL thread rather than run on the caller's
        // thread.
        runOnGLTread(new Runnable() {

            @Override
            public void run() {
                GameHelper.nativeLogout();
            }

        });
    }

    public static SDK getInstance() {
        if(sdk == null) {
            sdk = new SDK(BaseActivity.getInstance());
        }
        return sdk;
    }

    public void openUserCenter() {
    }

    public void openBBS() {
        showToast("此功能未开放");
    }

    public void showToast(final String msg) {
        // Posting to the UI thread lets callers on the GL thread or other threads show a toast.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void exitGame() {
        Log.e(TAG, "退出啦..");
        // Finishes the activity first, then kills the process so that no threads outlive it.
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    public String getMetaString(String keyId, String defalt) {
        try {
            ApplicationInfo acInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
            // A missing key gives back the default. If the app has no meta-data, metaData is null,
            // and the caught exception also leaves the default.
            defalt = acInfo.metaData.getString(keyId, defalt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defalt;
    }

    public int getMetaInt(String keyId, int defalt) {
        try {
            ApplicationInfo acInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
            defalt = acInfo.metaData.getInt(keyId, defalt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defalt;
    }
}
