/*
 * Contract that user-system adapters implement, and that AgentParams and ApiServerData use for the
 * host, ids and key. UserSystemBase supplies part of it. hasUserCenter and the bundle-value hooks
 * are left to concrete subclasses.
 */
package com.mitalio.usersystem;

import android.app.Activity;

public interface UserSystemInterface
{
    void bindActivity(Activity activity);
    Activity getActivity();
    String sdkHost();
    //角色创建
	public void onCreatePlayer(String bundleValue);
	//玩家绑定礼包
	public void onPlayerBindGift(String bundleValue);
	//进入游戏完成，进入首页(主要指一些充值入口的显示)
	public void enterComplete(String bundleValue);
	//角色的切换
	public void onRoleChange(String bundleValue);
	//游戏内进行注册
	public void onSetAgentConfig();
	//游戏内点击登录按钮
	public void onGoLogin();
	void onGoPurchaseStr(String productStr);
	//游戏内点击购买商品
	void onGoPurchase(ProductInfo product);
	//游戏内点击用户中心
	public void openUserCenter();
	boolean hasUserCenter();
	//游戏内点击切换账号
	public void onGoSwitchUser();
	public boolean onExitGame();
	//基本配置的读取
	public String getAppId();
	public String getAppKey();
	public String getOpId();
	//是否为sdk之家渠道
	public boolean isSdkHelper();
	//其他扩展接口的详细定义
	public void extraApi(String params);
}
