/*
 * Stand-in for QuickSDK (the sign-in and billing framework that loads this project's channel
 * adapter): keeps the game's six notifiers and loads com.quicksdk.apiadapter.<channel>.AdapterFactory
 * by the channel name in the stand-in's config. The first call that reaches the adapters brings an
 * activity, whose application context goes to adtActivity().onApplicationInit once.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;

public class QuickSDK {
    private static QuickSDK instance = new QuickSDK();
    private IAdapterFactory factory;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static QuickSDK getInstance() {
        return instance;
    }

    IAdapterFactory adapters(Activity activity) {
        if (factory == null) {
            String channel = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
            try {
                factory = (IAdapterFactory) Class.forName("com.quicksdk.apiadapter." + channel + ".AdapterFactory").newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("no adapter for channel " + channel, e);
            }
            factory.adtActivity().onApplicationInit(activity.getApplicationContext());
        }
        return factory;
    }

    public boolean isShowExitDialog() {
        return adapters(null).adtSdk().isShowExitDialog();
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public void setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public void setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
    }
}
