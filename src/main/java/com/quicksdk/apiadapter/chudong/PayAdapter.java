/*
 * Converts a host order into a ChuDongPayDetails request, starts the channel payment, and reports
 * the result through QuickSDK's pay notifier. pay stores the order and the QuickSDK order id on
 * the singleton. The payListener built by SdkAdapter.init later calls payCanceled, payFailed or
 * paySuccessed, and these read those stored fields. Only one order is tracked at a time, and
 * SdkAdapter.init must already have run so the listeners attached to the request are set.
 */
package com.quicksdk.apiadapter.chudong;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.chudong.sdk.a.CHDGameProxy;
import com.chudong.sdk.bean.ChuDongPayDetails;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

/**
 * 支付请求
 *
 */

public class PayAdapter implements IPayAdapter {

    /**
     * Last order passed to pay. The result methods read its CP order id, so they need an earlier
     * pay with a non-null order.
     */
    private OrderInfo orderInfo;
    /**
     * QuickSDK order id taken from pay's second argument. getOrderId falls back to the CP order id
     * when this is null or empty.
     */
    private String orderId;
    private String tag = ActivityAdapter.channelTag;

    // 单例模式  线程安全  懒汉式
    public static PayAdapter getInstance() {
        return AdapterHolder.instance;
    }

    private static class AdapterHolder {
        static PayAdapter instance = new PayAdapter();
    }

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
    }

    /**
     * Joins a fixed callback base address, the configured channel type, a slash and the product
     * code, for example channel type 7 and product code abc end in "7/abc".
     */
    public String getCallbackURL() {
        StringBuilder builder = new StringBuilder();
        builder.append("http://callback.sdk.quicksdk.net/callback/");
        builder.append(AppConfig.getInstance().getChannelType());// 获取渠道类型
        builder.append("/");
        builder.append(AppConfig.getInstance().getProductCode());
        return builder.toString();
    }

    /**
     * Adds the count as a prefix unless it is 1: count 3 with name "Gem" gives "3Gem", and count 1
     * gives "Gem".
     */
    public String getGoodsDes() {
        return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
    }

    /**
     * If pay got a null or empty QuickSDK order id, the CP order id is returned instead.
     */
    public String getOrderId() {
        if (TextUtils.isEmpty(orderId)) {
            return orderInfo.getCpOrderID();
        }
        return orderId;
    }

    @Override
    public String getPayParams() {
        return null;
    }

    /**
     * 调用CHDGameProxy 实现支付
     */
    @Override
    public void pay(final Activity activity, String orderId, String payParams,final OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.d(tag, "pay");

        // A missing order is reported as a failure and no request is sent.
        if (orderInfo == null) {
            Log.e(tag, "pay orderInfo is null error, return");
            payFailed("没有订单信息");
        } else {
            // QuickSDK的订单号
            this.orderId = orderId;
            // Stored before the request goes out, so the asynchronous result callbacks can find
            // the order.
            this.orderInfo = orderInfo;
            try {
                // 设置角色信息
                CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
                //创建支付对象
                ChuDongPayDetails chdPayDetails=new ChuDongPayDetails();
                chdPayDetails.setActivity(activity);//当前activity
                chdPayDetails.setGoodsId(orderInfo.getGoodsID());//商品ID
                chdPayDetails.setProductName(orderInfo.getGoodsName());//商品名称
                // Yuan are converted to fen: 6.0 gives 600. Any fraction of a fen is dropped by
                // the int cast.
                chdPayDetails.setAmount((int)(orderInfo.getAmount()*100.0));//金额  分为单位
                chdPayDetails.setNum(orderInfo.getCount());//购买商品数量
                chdPayDetails.setZone(CheckGameRoleInfo.getServerID());//游戏区服ID
                chdPayDetails.setZoneName(CheckGameRoleInfo.getServerName());//游戏区服名称
                chdPayDetails.setRoleName(CheckGameRoleInfo.getGameRoleName());//游戏角色名称
                chdPayDetails.setRoleId(CheckGameRoleInfo.getGameRoleID());//游戏角色ID
                // Carries getOrderId(): the QuickSDK order id when there is one, otherwise the CP
                // order id.
                chdPayDetails.setCallBackInfo(getOrderId());//回调信息
                //渠道登录退出监听
                chdPayDetails.setCallBackListener(SdkAdapter.getInstance().loginListener);
                //设置支付结果回调
                chdPayDetails.setChudongPayCallbackListener(SdkAdapter.getInstance().payListener);
                //执行支付
                CHDGameProxy.instance().chudongPay(chdPayDetails);
            } catch (Exception ex) {
                // Any exception while building or sending the request is reported under the PAY
                // node and then sent to the failure notifier with its message.
                ExCollector.reportError(ex, ExNode.PAY);
                payFailed(ex);
            }
        }
    }

    public void payCanceled() {
        Log.d(tag, "pay canceled");
        // Each result method notifies only when the host has registered a pay notifier; otherwise
        // it only logs.
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
        }
    }

    public void payFailed(String reason) {
        Log.e(tag, "pay failed: " + reason);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // A null reason is sent as an empty string.
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), (reason == null ? "" : reason), "");
        }
    }

    public void payFailed(Throwable e) {
        Log.e(tag, "pay failed");
        SdkAdapter.printThrowableInfo(e);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), e.getMessage(), "");
        }
    }

    public void paySuccessed() {
        Log.d(tag, "pay successed");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Sends the stored orderId as it is, without getOrderId's fallback, together with the
            // CP order id and the order's extras.
            QuickSDK.getInstance().getPayNotifier().onSuccess(orderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        }
    }

}
