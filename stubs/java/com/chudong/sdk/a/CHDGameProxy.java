/*
 * Stand-in for the chudong channel SDK (sign-in and billing services are not rebuilt here). There
 * is no sign-in screen: login signs in the one guest account of the configured game; an account
 * switch signs it out; the exit dialog is taken as confirmed; billing always answers unpaid; role
 * reports and the lifecycle are logged.
 */
package com.chudong.sdk.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.chudong.sdk.bean.ChuDongGameRoleDetails;
import com.chudong.sdk.bean.ChuDongPayDetails;
import com.chudong.sdk.bean.ChudongUserInfo;
import com.chudong.sdk.callback.ChudongLoginCallBackListener;
import com.chudong.sdk.model.CHDGameConfig;

public class CHDGameProxy {
    private static final String TAG = "CHDGameProxy";
    private static CHDGameProxy instance = new CHDGameProxy();
    private static CHDGameConfig config;
    private ChudongLoginCallBackListener loginListener;

    public static void init(Context context, CHDGameConfig gameConfig) {
        config = gameConfig;
    }

    public static CHDGameProxy instance() {
        return instance;
    }

    public void activationGame(Activity activity, boolean activate) {
        Log.d(TAG, "activationGame " + config.getgId());
    }

    public void chudongOnCreate(Activity activity) {
        Log.d(TAG, "chudongOnCreate");
    }

    public void chudongResume(Activity activity) {
        Log.d(TAG, "chudongResume");
    }

    public void chudongPause(Activity activity) {
        Log.d(TAG, "chudongPause");
    }

    public void chudongDestroy(Activity activity) {
        Log.d(TAG, "chudongDestroy");
    }

    public void login(Activity activity, Object extra, ChudongLoginCallBackListener listener) {
        loginListener = listener;
        ChudongUserInfo user = new ChudongUserInfo();
        user.uid = "guest_" + config.getgId();
        user.username = "guest";
        listener.loginSucced(user);
    }

    public void cdSwichAccount(Activity activity) {
        loginListener.loginCancel();
    }

    public void chudongExitGame(Activity activity, ChudongLoginCallBackListener listener) {
        listener.exitGame();
    }

    public void chudongPay(ChuDongPayDetails details) {
        Log.d(TAG, "chudongPay " + details);
        details.getChudongPayCallbackListener().payError("no billing service");
    }

    public void creatGameRole(ChuDongGameRoleDetails details) {
        Log.d(TAG, "creatGameRole " + details);
    }
}
