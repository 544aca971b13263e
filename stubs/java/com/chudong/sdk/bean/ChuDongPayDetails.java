/*
 * Stand-in for the chudong channel SDK's pay request.
 */
package com.chudong.sdk.bean;

import android.app.Activity;

import com.chudong.sdk.callback.ChudongLoginCallBackListener;
import com.chudong.sdk.callback.ChudongPayCallbackListener;

public class ChuDongPayDetails {
    private Activity activity;
    private String goodsId;
    private String productName;
    private int amount;
    private int num;
    private String zone;
    private String zoneName;
    private String roleName;
    private String roleId;
    private String callBackInfo;
    private ChudongLoginCallBackListener callBackListener;
    private ChudongPayCallbackListener payCallbackListener;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }

    public void setCallBackListener(ChudongLoginCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public ChudongPayCallbackListener getChudongPayCallbackListener() {
        return payCallbackListener;
    }

    public void setChudongPayCallbackListener(ChudongPayCallbackListener payCallbackListener) {
        this.payCallbackListener = payCallbackListener;
    }

    @Override
    public String toString() {
        return "goods=" + goodsId + " " + productName + " amount=" + amount + " num=" + num + " zone=" + zone
                + " " + zoneName + " role=" + roleId + " " + roleName + " callBackInfo=" + callBackInfo;
    }
}
