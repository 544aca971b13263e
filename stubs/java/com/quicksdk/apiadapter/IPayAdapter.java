/*
 * Stand-in for QuickSDK's IPayAdapter: what the channel adapter overrides.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    String getPayParams();

    void pay(Activity activity, String orderId, String payParams, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
