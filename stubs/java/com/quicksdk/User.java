/*
 * Stand-in for QuickSDK's User: hands login, logout and the role reports on to the channel's user
 * adapter.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;

public class User {
    private static User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        QuickSDK.getInstance().adapters(activity).adtUser().login(activity);
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().adapters(activity).adtUser().logout(activity);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean create) {
        QuickSDK.getInstance().adapters(activity).adtUser().setGameRoleInfo(activity, roleInfo, create);
    }
}
