/*
 * Builds a key-sorted parameter map for a user request, adding the Lua resource version and the
 * app version name to the caller's fields. It posts the map to the given API through HttpManager
 * and returns the response string.
 */
package com.mitalio.util;

import com.mitalio.util.net.HttpManager;

import java.util.TreeMap;

public final class ServiceUtils {
	/**
	 * encapulate http post method. builds the request params and posts
	 * them to the api.
	 */
	public static final String reqUsr(String api, String sdkid, String opid,
			String utype, String  uid,String token, String ext) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("sdkversion", String.valueOf(GameHelper.nativeGetResVersion()));
		params.put("packageVersion", String.valueOf(GameHelper.getGameVersion()));
		params.put("sdkid", sdkid);
		params.put("opid", opid);
		params.put("utype", utype);
		params.put("uid", uid);
		params.put("session", token);
		params.put("ext", ext);

		return HttpManager.getInstance().httpPOST(api, params);
	}

}
