/*
 * Fetches a JSON parameter set from the SDK host and keeps it for the typed getters below. load
 * signs the arguments, sends them asynchronously through HttpManager, stores the whole reply
 * object when it is usable and reports through LoaderHandler. _isLoading blocks overlapping loads,
 * and every HTTP callback clears it before notifying the handler.
 */
package com.mitalio.usersystem;

import com.mitalio.util.LogUtil;
import com.mitalio.util.crypt.MD5Util;
import com.mitalio.util.net.HttpManager;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentParams
{
	public interface LoaderHandler
	{
		void onSuccess();
		void onFailure();
	}
	
	/**
	 * While true, a second load call only logs and returns, and its handler is never called.
	 */
	private boolean _isLoading=false;
	private JSONObject _params=null;
	
	public void dispose()
	{
		_params=null;
	}
	
	public boolean isEmpty()
	{
		return _params==null;
	}
	
	private String url(String host)
	{
		return host+"/api/getSDKParams.php";
	}
	
	public void load(UserSystemInterface us, String sdkId, final LoaderHandler handler)
	{
		if (_isLoading)
		{
			LogUtil.logE("[AgentParams] loading busyness");
			return;
		}
		
		_isLoading=true;
		
		// The TreeMap keeps keys sorted, so signReq sees the values in the order appid, opid,
		// sdkid. The sign entry is added after signing, so it is not part of its own hash.
		Map<String, String> args=new TreeMap<String, String>();
		args.put("appid", us.getAppId());
		args.put("opid", us.getOpId());
		args.put("sdkid", sdkId);
		args.put("sign", signReq(args));
		
		HttpManager.getInstance().getAsyn(url(us.sdkHost()), args, new HttpManager.ResultCallback()
		{
			@Override
			public void onSuccess(String response)
			{
				_isLoading=false;
				
				if (null==response || response.isEmpty())
				{
					handler.onFailure();
				}
				else
				{
					LogUtil.logD("[AgentParams] json:"+response);
					try
					{
						JSONObject jsObj=new JSONObject(response);
						// A reply with no "ret" counts as success, as does ret 0. For example
						// {"ret":1} fails, while {"x":2} is stored as the parameters.
						if (!jsObj.has("ret")||jsObj.optInt("ret")==0)
						{
							_params=jsObj;
							handler.onSuccess();
						}
						else
						{
							handler.onFailure();
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						handler.onFailure();
					}
				}
			}
			
			@Override
			public void onFailure(int errCode, String result)
			{
				_isLoading=false;
				handler.onFailure();
			}

			@Override
			public void onException(Exception e)
			{
				_isLoading=false;
				handler.onFailure();
			}
		});
	}
	
	/**
	 * Joins the values with no separators, in the map's iteration order, and hashes the result.
	 * For example appid "a", opid "b" and sdkid "c" give md5("abc").
	 */
	private String signReq(Map<String, String>args)
	{
		String params="";
		Iterator <Map.Entry <String, String> > iter = args.entrySet().iterator();
		while (iter.hasNext())
		{
			params+=iter.next().getValue();
		}
		return MD5Util.md5(params);
	}
	
	/**
	 * The getters return null or 0 both before a load and when the key is absent, so callers
	 * cannot tell the two cases apart.
	 */
	protected String getString(String key)
	{
		return isEmpty()?null:_params.optString(key, null);
	}
	
	protected int getInt(String key)
	{
		return isEmpty()?0:_params.optInt(key, 0);
	}
	
	protected JSONObject getNode(String name)
	{
		return isEmpty()?null:_params.optJSONObject(name);
	}
}
