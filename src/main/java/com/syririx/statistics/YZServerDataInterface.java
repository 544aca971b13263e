package com.syririx.statistics;

import android.content.Context;

/**
 * Static front for one shared YZServerData that is created when the class loads. Every call goes
 * through it.
 */
public class YZServerDataInterface {
	static YZServerData instance = new YZServerData();
	private YZServerDataInterface ()
	{	
	}
	
	public static void YZ_Init (Context cont, String appid, String appkey, String opid)
	{
		// Init sends the startup event at once, so the context and keys must already be valid.
		instance.YZ_Init(cont, appid, appkey, opid);
		instance.YZ_SDK_Startup();
	}
	
	/**
	 * 数据统计-账号登录
	 * @param account 游戏账号
	 * @param remark 注释
	 */
	public static void YZ_SDK_Login (String account, String remark)
	{
		// The version is put in front of the remark, for example "1.4.0(outside network):abc".
		// Before init, the version is null and the remark becomes "null:abc".
		remark = instance.YZ_SDK_Version() + ":" + remark;
		instance.YZ_SDK_Login(account,remark);
	}

	
	/**
	 * 数据统计-角色变化
	 * @param server_id 服务器ID
	 * @param role_id 角色ID
	 * @param role_name 角色名称
	 * @param account 游戏账号
	 * @param change_type 变化类型
	 * @param change_befor 之前参数
	 * @param change_after 之后参数
	 * @param role_level 等级
	 * @param remark 备注
	 */
	public static void YZ_SDK_RoleChange (int server_id,
			String role_id,
			String role_name,
			String account,
			YZServerData.ChangeType change_type,
			int change_befor,
			int change_after,
			int role_level,
			String remark)
	{
		instance.YZ_SDK_RoleChange(server_id,role_id,role_name,account,change_type,change_befor,change_after,role_level,remark);
	}

	/**
	 * 数据统计-充值页面web统计
	 * @param server_id 服务器ID
	 * @param role_id 角色ID
	 * @param role_name 角色名称
	 * @param page_id 页ID
	 * @param behavior_state 行为状态
	 * @param role_level 等级
	 * @param remark 备注
	 */
	public static void YZ_SDK_RechargeBehavior (int server_id,
			String role_id,
			String role_name,
			int page_id,
			YZServerData.BehaviorState behavior_state,
			int role_level,
			String remark)
	{
		instance.YZ_SDK_RechargeBehavior(server_id,role_id,role_name,page_id,behavior_state,role_level,remark);
	}
	
	/**
	 * 获取版本号以及后缀
	 */
	public static String YZ_SDK_Version ()
	{
		return instance.YZ_SDK_Version();
	}
}
