/*
 * Holds one purchase request read from JSON whose field names are the KEY_ constants inherited
 * from UserSystemConfig. parse fills all sixteen fields with the throwing org.json getters. A
 * missing key, or a value that cannot be read as the needed type, aborts with JSONException, so no
 * partly filled object is returned.
 */
package com.mitalio.usersystem;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo implements UserSystemConfig {
	/**
	 * 商品ID*
	 */
	public String itemId;
	/**
	 * 名称*
	 */
	public String itemName;
	/**
	 * 描述*
	 */
	public String itemDesc;
	/**
	 * 现在价格(单位分)*
	 */
	public int itemPrice;
	/**
	 * 原价(单位分)*
	 */
	public int itemOriginPrice;
	/**
	 * 订单号*
	 */
	public String orderId;
	/**
	 * 数量*
	 */
	public int count;
	/**
	 * 徽章ID*
	 */
	public String token;
	/**
	 * ss服的id*
	 */
	public String serverId;
	
	/**
	 * 玩家ID(SS服是索引，唯一的)*
	 */
	public String userId;
	
	/**
	 * 角色ID(一般是角色的名字，唯一的)*
	 */
	public String roleID;
	
	/**
	 * 角色名*
	 */
	public String roleName;
	
	/**
	 * 角色等级*
	 */
	public int roleLevel;
	
	/**
	 * 区ID*
	 */
	public String zoneID;
	
	/**
	 * 平台预留
	 */
	public String reserved;
	/**
	 *支付结果回调URL
	 */
	public String notifyUrl;

	/**
	 * Text that is not valid JSON throws JSONException before any field is read.
	 */
	public static ProductInfo parse(String jsonStr) throws JSONException {
		JSONObject json=new JSONObject(jsonStr);
		return parse(json);
	}

	public static ProductInfo parse(JSONObject object) throws JSONException {
		ProductInfo productInfo = new ProductInfo();

		// Every field is required, including reserved and notifyUrl. An empty string is accepted,
		// but an absent key is not.
		productInfo.itemId = object.getString(KEY_ITEM_ID);
		productInfo.itemName = object.getString(KEY_ITEM_NAME);
		productInfo.itemDesc = object.getString(KEY_ITEM_DESC);
		// getInt also converts numeric strings, so "itemPrice":"600" yields 600.
		productInfo.itemPrice = object.getInt(KEY_ITEM_PRICE);
		productInfo.itemOriginPrice = object.getInt(KEY_ITEM_ORIGIN_PRICE);
		productInfo.orderId = object.getString(KEY_ORDER_ID);
		productInfo.count = object.getInt(KEY_COUNT);
		productInfo.serverId = object.getString(KEY_SERVER_ID);
		productInfo.userId = object.getString(KEY_USER_ID);
		productInfo.roleID = object.getString(KEY_ROLE_ID);
		productInfo.roleName = object.getString(KEY_ROLE_NAME);
		productInfo.roleLevel = object.getInt(KEY_ROLE_LEVEL);
		productInfo.zoneID = object.getString(KEY_ZONE_ID);
		productInfo.token = object.getString(KEY_TOKEN);
		productInfo.reserved = object.getString(KEY_RESERVED);
		productInfo.notifyUrl = object.getString(KEY_NOTIFY_URL);
		return productInfo;
	}
}
