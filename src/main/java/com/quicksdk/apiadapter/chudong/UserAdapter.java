/*
 * Adapts the CHDGameProxy channel SDK to QuickSDK's user interface. login and logout start the
 * channel SDK, and its callbacks return through the *Successed, *Failed and *Canceled methods.
 * Those methods update the stored UserInfo and notify the matching QuickSDK notifier when one is
 * set. A successful login or account switch builds UserInfo from the channel's uid, name and
 * session and passes it to Connect for QuickSDK's own login step. One shared instance holds this
 * state, and loggedIn links a login to the next non-create setGameRoleInfo call.
 */
package com.quicksdk.apiadapter.chudong;

import android.app.Activity;
import android.util.Log;

import com.chudong.sdk.a.CHDGameProxy;
import com.chudong.sdk.bean.ChuDongGameRoleDetails;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

/**
 * 实现用户相关接口，完成登录和注销功能
 */
public class UserAdapter implements IUserAdapter {
	private UserInfo userInfo = null;							// 这是quick给游戏中心使用的东西

	/**
	 * Copies ActivityAdapter.channelTag when the instance is built.
	 */
	private String logTag = ActivityAdapter.channelTag;

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * Holder idiom: the instance is created on first access to getInstance, and class
	 * initialization guarantees this happens once.
	 */
	private static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();

		private AdapterHolder() {
		}
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		// Null until a login or account switch succeeds, and null again after logoutSuccessed.
		return userInfo;
	}

	// 登录
	@Override
	public void login(Activity activity) {
		// 应该去调用创动的登录
		Log.d(logTag, "login");
		try {
			// The result is delivered through SdkAdapter's loginListener; the catch only covers
			// exceptions thrown by this call itself.
			CHDGameProxy.instance().login(activity, null, SdkAdapter.getInstance().loginListener);
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGIN);

			// The exception is reported and then turned into a failure notification so the game
			// still gets a login callback.
			loginFailed(e);
		}
	}

	// 靠这个方法给游戏回调登录
	public void loginCanceled() {
		Log.d(logTag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void loginFailed(String content) {
		Log.e(logTag, "login failed content：" + content);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			// Null content becomes an empty string; the second argument is always empty.
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void loginFailed(Throwable e) {
		Log.e(logTag, "login failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			// The exception message is passed as it is, so unlike the String overload it is not
			// replaced when null.
			QuickSDK.getInstance().getLoginNotifier().onFailed(e.getMessage(), "");
		}
	}

	public boolean loggedIn = false;

	// 在创动平台返回的success中调用本方法，然后才会有登录回调
	public void loginSuccessed(Activity activity, String uid, String loginName, String session) {
		Log.d(logTag, "login successed");
		// Set before the QuickSDK login step so the next non-create setGameRoleInfo call takes the
		// first-entry branch.
		loggedIn = true;
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(loginName);
		userInfo.setToken(session);

		// Connect receives the game's login notifier, so the game learns of success from Connect
		// rather than from this method.
		Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());
	}

	// 注销
	@Override
	public void logout(Activity activity) {
		Log.d(logTag, "logout");
		try {
			// Logout is started as a channel account switch.
			CHDGameProxy.instance().cdSwichAccount(activity);
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);

			logoutFailed(e);
		}
	}

	// 在创动平台返回的success中调用本方法，然后才会有注销回调
	public void logoutSuccessed() {
		Log.d(logTag, "logout successed");
		// Clearing userInfo makes getUserInfo return null until the next successful login.
		userInfo = null;

		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	// 靠这个方法给游戏回调注销
	public void logoutFailed(String content) {
		Log.e(logTag, "logout failed content：" + content);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void logoutFailed(Throwable e) {
		Log.e(logTag, "logout failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(), "");
		}
	}

	// 这里，先执行本地方法，然后，再执行sdk方法，顺序不要乱
	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean create) {
		Log.d(logTag, "setGameRoleInfo");

		// Stored first because every branch below reads the role and server fields back from
		// CheckGameRoleInfo.
		CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);

		if (create) { // 创建角色
			ChuDongGameRoleDetails details = new ChuDongGameRoleDetails();
			// getUID is called directly on getUserInfo's result, so a user must already be logged
			// in here.
			details.setUid(getUserInfo(activity).getUID());
			details.setRoleid(CheckGameRoleInfo.getGameRoleID());
			details.setRoleName(CheckGameRoleInfo.getGameRoleName());
			details.setRoleLevel(CheckGameRoleInfo.getGameRoleLevel());
			details.setZoneId(CheckGameRoleInfo.getServerID());
			details.setZoneName(CheckGameRoleInfo.getServerName());
			CHDGameProxy.instance().creatGameRole(details);
		} else {
			// Clearing loggedIn means only the first non-create call after a login enters this
			// branch. Every branch sends the same details to creatGameRole.
			if (loggedIn) { // 第一次，在登录成功后，一次
				loggedIn = false;
				ChuDongGameRoleDetails details = new ChuDongGameRoleDetails();
				details.setUid(getUserInfo(activity).getUID());
				details.setRoleid(CheckGameRoleInfo.getGameRoleID());
				details.setRoleName(CheckGameRoleInfo.getGameRoleName());
				details.setRoleLevel(CheckGameRoleInfo.getGameRoleLevel());
				details.setZoneId(CheckGameRoleInfo.getServerID());
				details.setZoneName(CheckGameRoleInfo.getServerName());
				CHDGameProxy.instance().creatGameRole(details);
			} else { // 之后长期的
				ChuDongGameRoleDetails details = new ChuDongGameRoleDetails();
				details.setUid(getUserInfo(activity).getUID());
				details.setRoleid(CheckGameRoleInfo.getGameRoleID());
				details.setRoleName(CheckGameRoleInfo.getGameRoleName());
				details.setRoleLevel(CheckGameRoleInfo.getGameRoleLevel());
				details.setZoneId(CheckGameRoleInfo.getServerID());
				details.setZoneName(CheckGameRoleInfo.getServerName());
				CHDGameProxy.instance().creatGameRole(details);
			}
		}
	}

	public void switchAccountCanceled() {
		Log.d(logTag, "login canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}

	public void switchAccountFailed(String content) {
		// Null content becomes an empty string, as in loginFailed.
		Log.e(logTag, "login failed content：" + content);
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void switchAccountSuccessed(Activity activity,String uid, String loginName, String session) {
		Log.d(logTag, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(loginName);
		userInfo.setToken(session);

		// Unlike loginSuccessed, loggedIn is left unchanged, and the switch-account notifier
		// receives the QuickSDK login result.
		Connect.getInstance().login(activity,userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
	}
}
