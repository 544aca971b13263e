/*
 * Builds signed POST requests to the SDK host's "/buildSDK/" methods and returns the raw response
 * text from HttpManager. Both requests take the app id, key and operator id from the
 * UserSystemInterface passed in, and share one two-stage signature.
 */
package com.mitalio.usersystem;

import com.mitalio.util.crypt.MD5Util;
import com.mitalio.util.net.HttpManager;

import java.util.Map;
import java.util.TreeMap;

public class ApiServerData
{
	protected static final String TAG=ApiServerData.class.getSimpleName();
    private static final String ENTER_ZONE = "defaultsid";
    private static final String GET_ZONE_LIST = "getservers";
    private static final String VERSION_UPDATE = "versionupdate";
    
    private static String getUrl(String host, String method)
    {
    	return host+"/buildSDK/"+method;
    }
    
    /**
     * Hashes the joined params to lowercase hex, appends appKey and hashes again. For example
     * params "a","b" with key "k" give md5(md5("ab")+"k"). Argument order changes the result.
     */
    private static String sign(String appKey, String...params){
    	String signParmas = "";
    	for (String param : params) {
			signParmas += param;
		}
    	signParmas = MD5Util.md5(signParmas).toLowerCase();
    	String temp = signParmas + appKey;
    	signParmas = MD5Util.md5(temp).toLowerCase();
    	return signParmas;
    }
    
    public static String requestUpdateInfo(UserSystemInterface us, String appVersion, String resVersion){
    	String url = getUrl(us.sdkHost(), VERSION_UPDATE);
    	Map<String, String> params = new TreeMap<String, String>();
    	params.put("appId", us.getAppId());
    	params.put("appVersion", appVersion);
    	params.put("opId", us.getOpId());
    	params.put("resVersion", resVersion);
    	// Signs appId, appVersion, opId and resVersion in that order; the key field is not
    	// included.
    	params.put("key", sign(us.getAppKey(), us.getAppId(), appVersion, us.getOpId(), resVersion));
    	return HttpManager.getInstance().httpPOST(url, params);
    }
    
    public static String uploadEnterZone(UserSystemInterface us, String zoneId, String uid){
    	String url = getUrl(us.sdkHost(), ENTER_ZONE);
    	Map<String, String> params = new TreeMap<String, String>();
    	params.put("appId", us.getAppId());
    	params.put("uid", uid);
    	params.put("opId", us.getOpId());
    	params.put("server_id", zoneId);
    	// Here zoneId is signed before uid, and the zone is sent under the name server_id.
    	params.put("key", sign(us.getAppKey(), us.getAppId(), us.getOpId(), zoneId, uid));
    	return HttpManager.getInstance().httpPOST(url, params);
    }
}
