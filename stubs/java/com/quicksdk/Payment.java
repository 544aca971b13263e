/*
 * Stand-in for QuickSDK's Payment: hands the order on to the channel's pay adapter. There is no
 * QuickSDK order server here, so the QuickSDK order id is empty.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        QuickSDK.getInstance().adapters(activity).adtPay().pay(activity, "", "", orderInfo, roleInfo);
    }
}
