/*
 * Forwards the host Activity lifecycle to the channel SDK proxy and holds the log tag and
 * application context that the other adapters use. onApplicationInit must run first, because it
 * stores the context that getResId reads (onCreate stores it again) and builds channelTag from the
 * configured channel name.
 * Only create, pause, resume and destroy reach CHDGameProxy; the other callbacks only log.
 */
package com.quicksdk.apiadapter.chudong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.chudong.sdk.a.CHDGameProxy;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/**
 * 渠道接口  Activity事件 处理
 */

public class ActivityAdapter implements IActivityAdapter {
    /**
     * Other adapters copy this value into their own tag fields when they are first created, so a
     * copy taken before onApplicationInit keeps the empty string.
     */
    public static String channelTag = "";
    private static Context appContext;

    //线程安全的 单例模式
    public static ActivityAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * Resolves a resource id by name and type in the app's own package; it throws
     * NullPointerException before onApplicationInit or after onDestroy until the next onCreate,
     * because appContext is null then.
     */
    public static int getResId(String name, String type) {
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }

    /**
     * The holder class is not loaded until getInstance is first called, and the JVM's class
     * initialization makes sure only one instance is created.
     */
    private static class AdapterHolder {
        static ActivityAdapter instance = new ActivityAdapter();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(channelTag, "onActivityResult");
    }

    @Override
    public void onApplicationInit(Context context) {
        appContext = context;
        channelTag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.d(channelTag, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.d(channelTag, "onCreate");
        appContext = activity.getApplicationContext();
        CHDGameProxy.instance().chudongOnCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(channelTag, "onDestroy");
        // After this, getResId fails until the next onCreate.
        appContext = null;
        CHDGameProxy.instance().chudongDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(channelTag, "onNewIntent");
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(channelTag, "onPause");
        CHDGameProxy.instance().chudongPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(channelTag, "onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        Log.d(channelTag, "onResume");
        CHDGameProxy.instance().chudongResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Log.d(channelTag, "onStart");
    }

    @Override
    public void onStop(Activity activity) {
        Log.d(channelTag, "onStop");
    }
}
