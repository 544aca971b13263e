/*
 * Application subclass that first runs the parent's onCreate, then reads appId, appSign and gId
 * from the app config and passes them to CHDGameProxy.init, so the channel SDK is configured
 * before any Activity starts.
 */
package com.quicksdk.apiadapter.chudong;

import android.util.Log;

import com.chudong.sdk.a.CHDGameProxy;
import com.chudong.sdk.a.ChuDongSDKApplication;
import com.chudong.sdk.model.CHDGameConfig;
import com.quicksdk.utility.AppConfig;

/**
 * 自定义Application 继承 ChuDongSDKApplication
 */
public class ChannelApplication extends ChuDongSDKApplication {
    String appId;
    String appSign;
    String gameId;
    @Override
    public void onCreate() {
        super.onCreate();
        //读取渠道参数
        try {
            appId=AppConfig.getInstance().getConfigValue("appId");
            appSign=AppConfig.getInstance().getConfigValue("appSign");
            gameId=AppConfig.getInstance().getConfigValue("gId");
        } catch (Exception e) {
        }
        // appSign is masked in this log line, while appId and gId are written out in full.
        Log.e("参数:  ","appId:"+appId+"   appSign:     "+"***"+"     gId:    "+ gameId);
        //初始化游戏
        CHDGameConfig gameConfig=new CHDGameConfig();
        gameConfig.setAppId(appId);
        gameConfig.setAppSign(appSign);
        gameConfig.setgId(gameId);
        CHDGameProxy.init(this,gameConfig);

    }
}
