package com.plugins.base;

import android.app.ProgressDialog;

import com.mitalio.usersystem.UserSystemBase;
import com.mitalio.usersystem.UserSystemCallback;
import com.mitalio.util.LogUtil;
import com.mitalio.util.MitalioUtil;
import com.mitalio.util.ToastUtils;
import com.mitalio.util.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user system's common part: role reports, the account server's check of a channel login and
 * the results that go back to Lua. The channel's user system fills the hooks.
 */
public abstract class MitalioUserSystem extends UserSystemBase
{
	private static int orderCount = 0;

	protected abstract void initEvent();
	protected abstract void roleRegistEvent(JSONObject jsonObj);
	protected abstract void roleLoginEvent(JSONObject jsonObj);
	protected abstract void roleUpdateEvent(JSONObject jsonObj);
	//登陆成功后到服务器验证
	protected abstract void verifyCPAuth(String pId, String pKey, String pDat);

	@Override
	protected void doInitSDK(){
		initEvent();
	}

	//角色创建
	public void onCreatePlayer(String bundleValue){
		JSONObject jsonObj = parseRole(bundleValue);
		if (jsonObj != null){
			roleRegistEvent(jsonObj);
		}
	}

	//进入游戏完成
	public void enterComplete(String bundleValue){
		JSONObject jsonObj = parseRole(bundleValue);
		if (jsonObj != null){
			roleLoginEvent(jsonObj);
		}
	}

	//角色的切换
	public void onRoleChange(String bundleValue){
		JSONObject jsonObj = parseRole(bundleValue);
		if (jsonObj != null){
			roleUpdateEvent(jsonObj);
		}
	}

	//玩家绑定礼包
	public void onPlayerBindGift(String bundleValue){
		LogUtil.logD(" the bindGift jsonstr is "+bundleValue);
	}

	private JSONObject parseRole(String bundleValue){
		try {
			return new JSONObject(bundleValue);
		} catch (JSONException e) {
			LogUtil.logE(" the role info is not json: "+bundleValue);
			return null;
		}
	}

	/**
	 * Shows the progress dialog while the account server checks the channel login on a worker
	 * thread, and dismisses it on the UI thread when the reply is in.
	 */
	protected void notifyLoginSuccess(final String userId, final String token, final String pDat){
		final ProgressDialog dialog = UIHelper.createLoginProgressDialog(getActivity());
		new Thread(){
			@Override
			public void run() {
				verifyCPAuth(userId, token, pDat);
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						UIHelper.dismissLoginProgressDialog(dialog);
					}
				});
			}
		}.start();
	}

	/**
	 * A JSON object whose ret is absent or 0 is the login result for Lua; any other reply is
	 * refused with a tip, and the next login opens the channel login again.
	 */
	protected void notifyCPAuthResult(String reply){
		try {
			JSONObject jsObj = new JSONObject(reply);
			if (!jsObj.has("ret") || jsObj.optInt("ret") == 0){
				UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogin, reply);
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtil.logE(" login verify failed: "+reply);
		ToastUtils.longTips("登录验证失败");
	}

	protected void notifyPaySuccess(){
		String result = "{\""+KEY_PAY_RESULT+"\":"+USResult.SUCCESS+"}";
		UserSystemCallback.getInstance().nativeCallback(USAction.kActionPurchase, result);
	}

	/**
	 * The game's own order id: server, user, amount, time and a count that makes it unique.
	 */
	protected String createCPOrder(String serverId, String userId, String money){
		return serverId+"_"+userId+"_"+money+"_"+MitalioUtil.getTimeStamp()+"_"+(++orderCount);
	}
}
