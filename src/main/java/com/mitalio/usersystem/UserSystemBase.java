/*
 * Base for a platform user-system adapter. It binds the host Activity, starts SDK setup through
 * doInitSDK, and supplies shared behaviour that subclasses reuse or override. A hot-update check
 * requested before the subclass calls notifyInitSDKSuccess is held in versionInfo and replayed
 * once setup is reported. The check runs on a new thread and reports through UserSystemCallback.
 * Exit shows a confirmation dialog built from string resources looked up by name.
 */
package com.mitalio.usersystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mitalio.jniHelper.Config;
import com.mitalio.jniHelper.ProxyHelper;
import com.mitalio.util.LogUtil;
import com.mitalio.util.MitalioUtil;

public abstract class UserSystemBase implements UserSystemInterface,UserSystemConfig
{
	private Activity mainActvity=null;
	/**
	 * Holds the pending {appVersion, resVersion} pair. If several requests arrive before init,
	 * only the latest one is kept.
	 */
	private String[] versionInfo=null;
	
    //初始化sdk
    protected abstract void doInitSDK();
    private boolean isSdkInited=false;
    //初始化完成
    protected final void notifyInitSDKSuccess(){
    	// The field is cleared before checkHotUpdate runs, so a repeated notifyInitSDKSuccess call
    	// does not start the same check again.
    	isSdkInited=true;
    	if (null!=versionInfo){
    		String [] temp=versionInfo;
    		versionInfo=null;
    		checkHotUpdate(temp);
    	}
    }
    
    public void bindActivity(Activity activity){
		mainActvity=activity;
		// doInitSDK runs synchronously here, so getActivity already returns the activity while it
		// runs.
		doInitSDK();
	}
    public Activity getActivity(){
    	return mainActvity;
    }
    /**
     * AgentParams and ApiServerData build every URL on this host, and subclasses may override it.
     */
    public String sdkHost(){
		return "http://api.example";
	}
    public boolean isSdkHelper(){
    	return false;
    }
	//游戏内进行注册
	public abstract void onSetAgentConfig();
	//游戏内点击登录按钮
	public void onGoLogin(){
		// The base version only logs when Config.agentCode is the empty string; it starts no
		// login.
		if ("".equals(Config.agentCode)){
			LogUtil.logE(" -------  agentCode is not set");
		}
	}
	//游戏内点击购买商品
	public abstract void onGoPurchase(ProductInfo product);
	public abstract void onGoPurchaseStr(String productStr);
	//游戏内点击用户中心
	public abstract void openUserCenter();
	//游戏内点击切换账号
	public abstract void onGoSwitchUser();
	//显示退出游戏确认对话框
	public boolean onExitGame()    
	{
		LogUtil.logE("------onExitGame");
		showDialogForQuit();
		// Returns true once the dialog is shown. The game exits only if the user confirms.
		return true;
	}
	
	public abstract String getAppId();
	public abstract String getAppKey();
	public abstract String getOpId();
	
	public void extraApi(String jsonStr){
		LogUtil.logD(" the extraAPI jsonstr is "+jsonStr);
	}
	
	public String sendDefaultSid(String zoneId, String uid){
		return ApiServerData.uploadEnterZone(this, zoneId, uid); 
	}
	
	public String requestUpdateInfo(String appVersion,String resVersion){
		String[] version=new String[]{appVersion,resVersion};
		if (isSdkInited){
			checkHotUpdate(version);
		}else{
			versionInfo=version;
		}
		// The update result arrives later as a kActionHotVersion callback, not through this return
		// value.
		return "";
	}
	
	private final void checkHotUpdate(final String[] version){
		final UserSystemBase base=this;
		new Thread(){
			@Override
			public void run() {
				// The HTTP post stays off the calling thread. Its raw response is forwarded
				// unchanged as the event message.
				String r=ApiServerData.requestUpdateInfo(base,version[0], version[1]);
				UserSystemCallback.getInstance().nativeCallback(USAction.kActionHotVersion,r);
			}
		}.start();
	}
	
	private void showDialogForQuit() {
		// Resource IDs are resolved by name at run time, so the app must define these string
		// names.
		int headId = MitalioUtil.getResourceId(mainActvity, "string", "app_name");
		int msgId = MitalioUtil.getResourceId(mainActvity, "string", "dzg_exit_game_content");
		int btn1Id = MitalioUtil.getResourceId(mainActvity, "string", "dzg_exit_game_ok");
		int btn2Id = MitalioUtil.getResourceId(mainActvity, "string", "dzg_exit_game_cancel");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mainActvity);
		AlertDialog dialog = builder.setTitle(headId)
				.setMessage(msgId)
				.setPositiveButton(btn1Id, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int which)
					{
						onSureExitGame();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					// Cancelling, like the negative button below, only closes the dialog, and the
					// game keeps running.
					@Override
					public void onCancel(DialogInterface dialogInterface)
					{

					}
				})
				.setNegativeButton(btn2Id, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int which)
					{
					}
				}).create();
		dialog.show();
	}
	
	/**
	 * Subclasses can override this to run platform exit steps. The base hands the exit to
	 * ProxyHelper.confirmExitGame.
	 */
	protected void onSureExitGame(){
		ProxyHelper.confirmExitGame();
	}
}
