/*
 * Holds the shared string keys and codes of the user-system classes, which implement this
 * interface to use the names unqualified. ProductInfo reads its JSON with the item, order and role
 * keys. UserSystemManager uses KEY_PURCHASE_INFO and KEY_EXTRA_JSON_INFO as Bundle keys. USAction
 * names both the commands UserSystemManager dispatches and the results UserSystemCallback
 * delivers.
 */
package com.mitalio.usersystem;

public interface UserSystemConfig
{
	//登陆过程的值
	public static final String KEY_LOGIN_USER_NAME           = "username";
	/**
	 * Each value is the exact field name the code reads or writes. Changing the string changes the
	 * name used on the data, not just in code.
	 */
	public static final String KEY_LOGIN_SUID                = "suid";
	public static final String KEY_LOGIN_VERIFY_TOKEN  = "verifyToken";
	public static final String KEY_PLATFORM                  = "platform";							
    public static final String KEY_AGENT_CODE = "agentCode";
	public static final String KEY_SUB_AGENT_CODE = "subAgentCode";
	public static final String KEY_SERVER_ID = "serverId";
	public static final String KEY_ZONE_ID = "zoneID";
	public static final String KEY_ROLE_ID = "roleID";
	public static final String KEY_ROLE_NAME = "roleName";
	public static final String KEY_ROLE_LEVEL = "roleLevel";

	public static final String KEY_APP_PARAMS = "appparams";
	
	public static final String KEY_PURCHASE_INFO = "purchaseinfo";
	public static final String KEY_DEBUG_MODE = "debug";
	public static final String KEY_SHOWTOOL_INFO = "showtoolinfo";
	public static final String KEY_INVOKE_LOG_INFO = "invokeloginfo";
	public static final String KEY_CUSTOM_INFO = "custominfo";
	public static final String KEY_CUSTOM_JSON = "customjson";
	public static final String KEY_EXTRA_JSON_INFO = "extrajsoninfo";
	public static final String KEY_UPDATE_ADDRESS = "updateaddress";
	public static final String KEY_SWITCHUSER_TYPE = "type";
	public static final String KEY_PAY_TYPE = "payType";
	/**
	 * PAY_RESULT: 0 - 成功,
	 * 			   -1 - 失败,
	 * 			   -2 - 取消
	 */
	public static final String KEY_PAY_RESULT = "payResult";
	
	public static final String KEY_COUNT = "count";
	public static final String KEY_USER_ID = "userId";
	public static final String KEY_ITEM_INFO = "iteminfo";
	public static final String KEY_ITEM_ORIGIN_PRICE = "itemOriginPrice";
	public static final String KEY_ITEM_PRICE = "itemPrice";
	public static final String KEY_ITEM_DESC = "itemDesc";
	public static final String KEY_ITEM_NAME = "itemName";
	public static final String KEY_ITEM_ID = "itemId";
	public static final String KEY_ORDER_ID = "orderId";
	public static final String KEY_TOKEN = "token";
	public static final String KEY_RESERVED = "reserved";
	public static final String KEY_NOTIFY_URL = "notifyUrl";
	
	/**
	 * Numeric forms of the PAY_RESULT codes described above.
	 */
	public static class USResult
	{
		public static int SUCCESS = 0;
		public static int FAILED = -1;
		public static int CANCELED = -2;
	}

	/**
	 * UserSystemManager sends an action as its ordinal and maps it back with values(). Both steps
	 * use this one enum, so order only has to match within a single build.
	 */
	enum USAction
	{
		kActionLogin,
		kActionHasUserCenter,
		kActionOpenUserCenter,
		kActionUpdate,
		kActionGetPayType, 
		kActionPurchase,
		kActionExtraApi,
		kActionSwitchUser,
		kActionExitGame,
		kActionHotVersion
	}
}
