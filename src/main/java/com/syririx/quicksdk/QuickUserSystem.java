/*
 * Bridges the game's user-system base class to QuickSDK: the constructor reads app settings from
 * Extend extras, and initEvent registers QuickSDK notifiers, builds three main-looper Handlers and
 * then starts SDK initialisation. Notifier callbacks store state or post SUCCESS, FAILED or CANCEL
 * messages to those Handlers, which turn GL pausing back on and report init, login or switch-user
 * results to the base class. Three fields decide what onGoLogin and initOpSDK do next:
 * isSdkIniting, isSDKInited and sdkUserInfo. initEvent must run before login, logout or payment,
 * because it creates the Handlers those paths post to. Subclasses supply the agent code, QuickSDK
 * id and key, SDK id and login URL.
 */
package com.syririx.quicksdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.plugins.base.MitalioUserSystem;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.mitalio.jniHelper.Config;
import com.mitalio.jniHelper.ProxyHelper;
import com.mitalio.usersystem.ProductInfo;
import com.mitalio.usersystem.UserSystemCallback;
import com.mitalio.usersystem.UserSystemConfig;
import com.mitalio.util.LogUtil;
import com.mitalio.util.ServiceUtils;
import com.mitalio.util.ToastUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class QuickUserSystem extends MitalioUserSystem {
    /**
     * Values for msg.what in the three Handlers built in initEvent.
     */
    private static final int SUCCESS = 0;//成功
    private static final int FAILED = 1;//失败
    private static final int CANCEL = 2;//取消

    /**
     * Stops initOpSDK from calling Sdk.init again while a call is pending; both init notifier
     * paths clear it.
     */
    private boolean isSdkIniting;//是否正在初始化
    private boolean isSDKInited;//是否完成初始化
    /**
     * Set by the login and switch-account notifiers; onOpLoginSuccess reads it and clears it, and
     * onGoLogin reuses it when it is non-null.
     */
    private UserInfo sdkUserInfo;//渠道用户数据(渠道登陆成功时返回这个数据用来与服务端验证)

    private String appId;
    private String appKey;
    private String opId;

    private Handler initHandler;
    private Handler loginHandler;
    private Handler logoutHandler;

    /**
     * The three values come from Extend extras config under MITALIO_ keys and are returned
     * unchanged by the getters below; appKey is read but not logged.
     */
    public QuickUserSystem() {
        Extend qe = Extend.getInstance();
        appId = qe.getExtrasConfig("MITALIO_APPID");
        appKey = qe.getExtrasConfig("MITALIO_APPKEY");
        opId = qe.getExtrasConfig("MITALIO_OPID");
        LogUtil.logE(String.format("appId:%s, opId:%s",
                appId, opId));
    }

    @Override
    public String getOpId() {
        return opId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public boolean isSdkHelper() {
        return true;
    }

    @Override
    public boolean hasUserCenter() {
        // 102: user center function
        return Extend.getInstance().isFunctionSupported(102);
    }

    @Override
    public void onSetAgentConfig() {
        Config.agentCode = getAgentCode();//渠道参数
    }

    @Override
    public void extraApi(String apiName) {
        super.extraApi(apiName);
    }

    /**
     * Changes pausing on the shared Cocos2dxActivity: turned off while SDK init or the login UI is
     * running, and back on when a result arrives.
     */
    private void setGlPauseEnable(boolean enable) {
		Cocos2dxActivity.sharedInstance().setPauseEnable(enable);
    }

    @Override
    protected void initEvent() {
        // On FAILED it calls initOpSDK again at once; the init notifier has already cleared
        // isSdkIniting, so the guard lets the retry through, and each failure starts another init.
        initHandler = new Handler(getActivity().getMainLooper()) {
            public void handleMessage(Message msg) {
                setGlPauseEnable(true);
                switch (msg.what) {
                    case SUCCESS:
                        notifyInitSDKSuccess();
                        break;
                    case FAILED:
                        initOpSDK();
                        break;
                }
            }
        };

        // Only SUCCESS reports a login, passing userId, token and "1" to notifyLoginSuccess; the
        // "name" entry in the Bundle is not read here. FAILED comes only from onOpLoginSuccess
        // finding no user, and FAILED and CANCEL both reopen the login UI.
        loginHandler = new Handler(getActivity().getMainLooper()) {
            public void handleMessage(Message msg) {
                setGlPauseEnable(true);
                switch (msg.what) {
                    case SUCCESS:
                        Bundle b = msg.getData();
                        if (b != null) {
                            String userId = b.getString("userId");
                            String token = b.getString("token");
                            notifyLoginSuccess(userId, token, "1");
                        }
                        break;
                    case FAILED:
                        opLogin();
                        break;
                    case CANCEL:
                        opLogin();
                        break;
                }
            }
        };

        // Logout success and switch-account success both post SUCCESS here, and it reports
        // kActionSwitchUser to native code with null data.
        logoutHandler = new Handler(getActivity().getMainLooper()) {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SUCCESS:
                        UserSystemConfig.USAction opt = UserSystemConfig.USAction.kActionSwitchUser;
                        UserSystemCallback.getInstance().nativeCallback(opt, null);
                        break;
                }
            }
        };

        //初始化结果回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                LogUtil.logD("[quick] init success");
                isSdkIniting = false;
                isSDKInited = true;
                initHandler.sendMessage(initHandler.obtainMessage(SUCCESS));
            }

            @Override
            public void onFailed(String message, String trace) {
                LogUtil.logE("[quick] init failed");
                isSdkIniting = false;
                isSDKInited = false;
                initHandler.sendMessage(initHandler.obtainMessage(FAILED));
            }
        });

        //登陆结果回调
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LogUtil.logE("[quick] login success");
                // Stored first so that onOpLoginSuccess can read it, clear it and post it to
                // loginHandler.
                sdkUserInfo = userInfo;
                onOpLoginSuccess();
            }

            @Override
            public void onFailed(String message, String trace) {
                LogUtil.logE("[quick] login failed, message:" + message + ", trace:" + trace);
                // Login failure and cancel only restore pausing and show a toast; they post
                // nothing to loginHandler, so the login UI does not reopen by itself.
                setGlPauseEnable(true);
                ToastUtils.longTips("登录失败:" + message);
            }

            @Override
            public void onCancel() {
                setGlPauseEnable(true);
                ToastUtils.longTips("取消登录");
            }
        });

        //注销结果回调
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                ToastUtils.shortTips("logout success");
                logoutHandler.sendMessage(logoutHandler.obtainMessage(SUCCESS));
            }

            @Override
            public void onFailed(String message, String trace) {
                LogUtil.logE("[quick] logout failed, message:" + message + ", trace:" + trace);
                ToastUtils.shortTips("logout failed");
            }
        });

        //切换账号回调
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LogUtil.logD("[quick] switch success");
                // The new user is kept but not sent to loginHandler; native code gets
                // kActionSwitchUser, and the next onGoLogin finds sdkUserInfo set and reports that
                // user without opening the login UI.
                sdkUserInfo = userInfo;
                logoutHandler.sendMessage(logoutHandler.obtainMessage(SUCCESS));
            }

            @Override
            public void onFailed(String message, String trace) {
                LogUtil.logE("[quick] switch failed, message:" + message + ", trace:" + trace);
                ToastUtils.shortTips("切换账号失败");
            }

            @Override
            public void onCancel() {
                ToastUtils.shortTips("切换账号取消");
            }
        });

        //支付回调
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                LogUtil.logD("[quick] pay success, orderID:" + cpOrderID);
                // Only success reaches the base class; failure and cancel are just logged.
                notifyPaySuccess();
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                LogUtil.logE("[quick] pay failed, orderID:" + cpOrderID + ", message:" + message + ", trace:" + trace);
            }

            @Override
            public void onCancel(String cpOrderID) {
                LogUtil.logD("[quick] pay cancel, orderID:" + cpOrderID);
            }
        });

        //退出结果回调
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                LogUtil.logD("[quick] exit success");
                // Runs after the SDK's own exit flow, started from onExitGame or onSureExitGame,
                // succeeds.
                ProxyHelper.confirmExitGame();
            }

            @Override
            public void onFailed(String message, String trace) {
                LogUtil.logE("[quick] exit failed, message:" + message + ", trace:" + trace);
                //do nothing
            }
        });

        // Each initEvent starts from uninitialised with no user, then starts init.
        isSdkIniting = false;
        isSDKInited = false;
        sdkUserInfo = null;

        //initialize sdk
        initOpSDK();    //初始化渠道对接sdk
    }

    @Override
    protected void roleRegistEvent(JSONObject jsonObj) {
        // Registration passes true to setGameRoleInfo, while role login and role update pass
        // false; all three build the role the same way.
        GameRoleInfo role = makeRoleData(jsonObj);
        User.getInstance().setGameRoleInfo(getActivity(), role, true);
    }

    @Override
    protected void roleLoginEvent(JSONObject jsonObj) {
        GameRoleInfo role = makeRoleData(jsonObj);
        User.getInstance().setGameRoleInfo(getActivity(), role, false);
    }

    @Override
    protected void roleUpdateEvent(JSONObject jsonObj) {
        GameRoleInfo role = makeRoleData(jsonObj);
        User.getInstance().setGameRoleInfo(getActivity(), role, false);
    }

    @Override
    public void onGoSwitchUser() {
        // The result comes back through the logout notifier, whose success goes to logoutHandler.
        User.getInstance().logout(getActivity());
    }

    @Override
    public void openUserCenter() {
    }

    /**
     * When QuickSDK shows its own exit dialog, the exit is handed to it and true is returned, and
     * the exit notifier confirms the exit later; otherwise the base class decides.
     */
    @Override
    public boolean onExitGame() {
        boolean result;
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(getActivity());
            result = true;
        } else {
            result = super.onExitGame();
        }
        return result;
    }

    @Override
    protected void onSureExitGame() {
        Sdk.getInstance().exit(getActivity());
        super.onSureExitGame();
    }

    /**
     * Three cases: not yet initialised starts init only; initialised with a stored user reports
     * that user without UI; initialised without one opens the login UI.
     */
    @Override
    public void onGoLogin() {
        super.onGoLogin();
        if (isSDKInited) {
            if (sdkUserInfo != null) {
                onOpLoginSuccess();
            } else {
                opLogin();
            }
        } else {
            initOpSDK();
        }
    }
    /**
     * Purchases arrive as a JSON string through onGoPurchaseStr instead.
     */
    @Override
    public void onGoPurchase(ProductInfo productInfo) {
    }

    @Override
    public void onGoPurchaseStr(String billinfo) {
        payment(billinfo);
    }

    /**
     * 初始化渠道对接SDK
     */
    private void initOpSDK() {
        // While a call is pending, later calls do nothing, so repeated onGoLogin taps do not stack
        // Sdk.init calls.
        if (!isSdkIniting) {
            isSdkIniting = true;
            setGlPauseEnable(false);
            Sdk.getInstance().init(getActivity(), getQuickId(), getQuickKey());
        }
    }

    /**
     * 渠道对接SDK登陆
     */
    private void opLogin() {// 打开登录界面
        // GL pausing is turned back on by loginHandler, or by the login notifier's fail and cancel
        // paths, which also show a toast.
        setGlPauseEnable(false);
        User.getInstance().login(getActivity());
    }

    /**
     * 渠道登陆成功
     */
    private void onOpLoginSuccess() {
        // Taking the user and clearing the field means each user is reported only once; a null
        // user becomes FAILED, and loginHandler then reopens the login UI.
        UserInfo user = sdkUserInfo;
        Message msg;
        sdkUserInfo = null;
        msg = loginHandler.obtainMessage();
        if (user == null) {
            msg.what = FAILED;
        } else {
            msg.what = SUCCESS;
            Bundle b = new Bundle();
            b.putString("userId", user.getUID());
            b.putString("token", user.getToken());
            b.putString("name", user.getUserName());
            msg.setData(b);
        }
        loginHandler.sendMessage(msg);
    }

    /**
     * 登陆成功后到uzone服务器验证
     *
     * @param pId  渠道用户ID
     * @param pKey token值
     * @param pDat 预留字段
     */
    @Override
    protected void verifyCPAuth(String pId, String pKey, String pDat) {
        // The fixed "1" is sent with the channel user id, token and reserved field, and the raw
        // response string goes to notifyCPAuthResult.
        String rmsg = ServiceUtils.reqUsr(getLoginUrl(), getSdkId(), getOpId(), "1", pId, pKey, pDat);
        notifyCPAuthResult(rmsg);
    }

    /**
     * Turns the game's bill JSON into QuickSDK order and role objects, creates a CP order and
     * starts payment; if billinfo will not parse, it shows a toast and returns.
     */
    private void payment(String billinfo) {
        GameRoleInfo roleInfo;
        OrderInfo orderInfo;
        JSONObject jsonObj = null;
        String serverId;
        String userId;
        String money;
        String requestId;
        try {
            jsonObj = new JSONObject(billinfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObj == null) {
            ToastUtils.longTips("解析支付信息错误");
            return;
        }
        serverId = jsonObj.optString("serverID");
        userId = jsonObj.optString("playerID");
        money = jsonObj.optString("payNum");
        orderInfo = new OrderInfo();
        // payNum must be a decimal string such as "6.00"; if the key is missing, optString gives
        // "" and Double.valueOf throws.
        orderInfo.setAmount(Double.valueOf(money));
        orderInfo.setGoodsName(jsonObj.optString("name"));
        orderInfo.setGoodsID(jsonObj.optString("storeID"));

        roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverId);
        roleInfo.setServerName(jsonObj.optString("serverName"));

        // userData is optional, and its keys use the m_ prefix, unlike the flat keys that
        // makeRoleData reads; if it is absent, the role has only server id and name.
        JSONObject userData = jsonObj.optJSONObject("userData");
        if (userData != null) {
            roleInfo.setGameRoleName(userData.optString("m_name"));
            roleInfo.setGameRoleID(userData.optString("m_id"));
            roleInfo.setGameUserLevel(userData.optString("m_level"));
            roleInfo.setVipLevel(userData.optString("m_vipLev"));
            roleInfo.setGameBalance(userData.optString("m_gold"));
            roleInfo.setPartyName(userData.optString("corps"));
        }

        // The same CP order id is used as both the order id and the extras parameter; the count is
        // always 1.
        requestId = createCPOrder(serverId, userId, money);
        orderInfo.setCpOrderID(requestId);
        orderInfo.setExtrasParams(requestId);

        orderInfo.setCount(1);

        Payment.getInstance().pay(getActivity(), orderInfo, roleInfo);
    }

    /**
     * Copies flat role JSON into a GameRoleInfo; optString turns any missing key into an empty
     * string instead of throwing.
     */
    private GameRoleInfo makeRoleData(JSONObject jsonObj) {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID(jsonObj.optString("serverID"));
        role.setServerName(jsonObj.optString("serverName"));
        role.setGameRoleName(jsonObj.optString("playerName"));
        role.setGameRoleID(jsonObj.optString("playerID"));
        role.setGameBalance(jsonObj.optString("playerBalance"));
        role.setVipLevel(jsonObj.optString("vipLevel"));
        role.setPartyName(jsonObj.optString("corps"));
        role.setRoleCreateTime(getRoleCreateTime(jsonObj));
        role.setPartyId(jsonObj.optString("corpsId"));
        role.setGameRoleGender(jsonObj.optString("gender"));
        role.setGameRolePower(jsonObj.optString("rolePower"));
        role.setPartyRoleId(jsonObj.optString("corpsInsideId"));
        role.setPartyRoleName(jsonObj.optString("corpsInsideName"));
        role.setProfessionId(jsonObj.optString("professionId"));
        role.setProfession(jsonObj.optString("profession"));
        role.setFriendlist(jsonObj.optString("friendlist"));
        role.setGameUserLevel(jsonObj.optString("playerLevel"));
        return role;
    }

    /**
     * optInt gives 0 when createRoleTime is missing, so the result is "-600"; for example, 1000
     * becomes "400".
     */
    private String getRoleCreateTime(JSONObject jsonObj) {
        int timestamp = jsonObj.optInt("createRoleTime");
        timestamp -= 600;
        return String.valueOf(timestamp);
    }

    /**
     * Subclass hooks: the agent code set in onSetAgentConfig, the QuickSDK id and key passed to
     * Sdk.init, and the SDK id and URL used by verifyCPAuth.
     */
    protected abstract String getAgentCode();
    protected abstract String getQuickId();
    protected abstract String getQuickKey();
    protected abstract String getSdkId();
    protected abstract String getLoginUrl();
}
