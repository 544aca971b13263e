/*
 * Initializes the channel SDK, creates the login and pay listeners that the other adapters use,
 * runs the channel exit, and reports init, exit, login and pay results to QuickSDK notifiers. init
 * must run before pay or exit, because it activates the game and assigns loginListener and
 * payListener, which those calls pass to CHDGameProxy. The listeners route results back into the
 * UserAdapter and PayAdapter singletons. Exceptions in init and exit go to ExCollector under their
 * own node and then to the notifier with the exception message.
 */
package com.quicksdk.apiadapter.chudong;

import android.app.Activity;
import android.util.Log;

import com.chudong.sdk.a.CHDGameProxy;
import com.chudong.sdk.bean.ChudongUserInfo;
import com.chudong.sdk.callback.ChudongLoginCallBackListener;
import com.chudong.sdk.callback.ChudongPayCallbackListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * sdk 初始化  退出 渠道SDK版本
 *
 */

public class SdkAdapter implements ISdkAdapter {
    /**
     * Static copy of channelTag taken when this class is loaded.
     */
    private static String tag = ActivityAdapter.channelTag;

    //退出是否弹出框
    private boolean showExitDialog = true;

    //单例模式   线程安全
    public static SdkAdapter getInstance() {
        return AdapterHolder.instance;
    }

    private static class AdapterHolder {
        static SdkAdapter instance = new SdkAdapter();
    }

    @Override
    public void checkUpdate(Activity activity) {
    }

    @Override
    public void exit(Activity activity) {
        Log.d(tag, "exit");
        // The exit result comes back through loginListener.exitGame, which calls exitSuccessed.
        // The listener is null until init has run.
        try {
            //执行渠道退出
            CHDGameProxy.instance().chudongExitGame(activity,loginListener);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }

    public void exitFailed(String reason) {
        Log.e(tag, "exit failed :" + reason);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            // A null reason is sent as an empty string.
            QuickSDK.getInstance().getExitNotifier().onFailed((reason == null ? "" : reason), "");
        }
    }

    public void exitFailed(Throwable e) {
        Log.e(tag, "exit failed");
        printThrowableInfo(e);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(e.getMessage(), "");
        }
    }

    public void exitSuccessed() {
        Log.d(tag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    @Override
    public String getChannelSdkVersion() {
        // Fixed version strings reported to the framework.
        return "1.1.1.0";
    }

    @Override
    public String getSdkSubVersion() {
        return "3";

    }

    /**
     * Writes the full stack trace as one error log entry between begin and end markers. The
     * failure paths here and in PayAdapter use it.
     */
    public static void printThrowableInfo(Throwable throwable) {
        Log.e(tag, "====printThrowableInfo begin====");
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        Log.e(tag, sw.toString());
        Log.e(tag, "====printThrowableInfo end====");
    }

    //渠道回调监听
    public ChudongLoginCallBackListener loginListener;
    /**
     * Only init assigns these, so both are null before init succeeds.
     */
    public ChudongPayCallbackListener payListener;

    @Override
    public void init(final Activity activity) {
        Log.d(tag, "init");
        try {
            //激活游戏
            CHDGameProxy.instance().activationGame(activity,true);
            //设置渠道登录退出监听
            loginListener = new ChudongLoginCallBackListener() {
                @Override
                public void exitGame() {
                    // The channel reports exit through the login listener, and this completes the
                    // exit flow started by exit().
                    exitSuccessed();
                }
                @Override
                public void loginError(Exception e) {
                    UserAdapter.getInstance().loginFailed(e);
                }
                // A cancelled login is reported to UserAdapter as a successful logout.
                @Override
                public void loginCancel() {
                    //登录 取消
                    UserAdapter.getInstance().logoutSuccessed();
                }
                // Passes the channel uid and username, with an empty string as the last argument.
                @Override
                public void loginSucced(ChudongUserInfo chudongUserInfo) {
                    //登录 成功
                    UserAdapter.getInstance().loginSuccessed(activity, chudongUserInfo.uid, chudongUserInfo.username, "");
                }
            };
            //设置渠道支付回调
            payListener = new ChudongPayCallbackListener() {
                @Override
                public void payCancel() {
                    // If the cancel report throws, for example before any pay has stored an order,
                    // the exception is only logged.
                    try {
                        //支付取消.
                        PayAdapter.getInstance().payCanceled();
                    }catch (Exception e){
                        Log.e("payCannnncel",e.toString());
                    }
                }
                // The channel's error text is added after a fixed prefix in the failure reason.
                @Override
                public void payError(String e) {
                    //支付失败
                    PayAdapter.getInstance().payFailed("支付请求失败的回调"+e);
                    }
                @Override
                public void paySucced() {
                    //支付成功
                    PayAdapter.getInstance().paySuccessed();
                }
            };
            // Success is reported only after activation returned normally and both listeners are
            // assigned.
            initSuccessed();
        } catch (Exception e) {
            // An exception from activation is reported under the INIT node, and the listeners are
            // left as they were.
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }

    }

    public void initFailed(String reason) {
        Log.e(tag, "init failed:" + reason);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed((reason == null ? "" : reason), "");
        }
    }

    public void initFailed(Throwable e) {
        Log.e(tag, "init failed");
        printThrowableInfo(e);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // Uses only the exception message; the full trace is already logged above.
            QuickSDK.getInstance().getInitNotifier().onFailed(e.getMessage(), "");
        }
    }

    public void initSuccessed() {
        Log.d(tag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    @Override
    public boolean isShowExitDialog() {
        // Tells the framework whether to show an exit dialog.
        return showExitDialog;
    }
}
