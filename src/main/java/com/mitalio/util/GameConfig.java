/*
 * Loads channel settings from the GameConfig.xml asset into a Properties table on the first
 * sharedGameConfig call, and serves them through getters that each fall back to a default when a
 * key is absent. If the asset cannot be opened or parsed, the table stays empty, so every getter
 * returns its default and IS_DEBUG stays false.
 */
package com.mitalio.util;

import com.mitalio.activity.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 提供游戏具体渠道相关的静态配置.
 *
 */
public class GameConfig {
	public static final String APP_ID="arg1";
	public static final String APP_KEY="arg2";
	public static final String KEY2="arg3";
	public static final String OTHERS="arg4";
	public static final String DEBUGABLE="debugable";
	public static final String PLATFORM_CLASS_NAME="platform_class";
	public static final String VERIFY_URL="verify_url";
	public static final String OP_ID = "opid";

	public static boolean IS_DEBUG = false;

	private Properties prop;
	private static GameConfig instance;

	private GameConfig(){
		prop = new Properties();
		try {
			InputStream ins = BaseActivity.getInstance().getAssets().open("GameConfig.xml");
			prop.loadFromXML(ins);
			IS_DEBUG = isDebugable();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lazily builds the single instance. The constructor reads assets through
	 * BaseActivity.getInstance(), so the first call must come after that activity exists.
	 */
	public static GameConfig sharedGameConfig(){
		if(instance == null){
			instance = new GameConfig();
		}
		return instance;
	}

	public Properties getProp(){
		return prop;
	}
	public String getProperty(String key, String defValue){
		return prop.getProperty(key, defValue);
	}
	public String getPlatformClassName(){
		return this.getProperty(PLATFORM_CLASS_NAME, "");
	}

	public String getVerifyUrl(){
		return this.getProperty(VERIFY_URL, "");
	}

	/**
	 * A missing debugable key counts as "true". Boolean.valueOf then gives true only for "true" in
	 * any letter case, so "yes" or "1" gives false.
	 */
	public boolean isDebugable(){
		String b = getProperty(DEBUGABLE,"true");
		return Boolean.valueOf(b);
	}

	//opId   在配置文件填入
	public String getOPID(){
		return this.getProperty(OP_ID, "");
	}

	public String getAppId(){
		return this.getProperty(APP_ID, "");
	}

	public String getAppKey(){
		return this.getProperty(APP_KEY, "");
	}

	//some sdk needs third id like other:[appid, appkey, etc.]
	public String getKey2(){
		return this.getProperty(KEY2, "");
	}

	public String getOthers(){
		return this.getProperty(OTHERS, "");
	}
	public String getOther1(){
		return this.getProperty("arg5", "");
	}
	public String getOther2(){
		return this.getProperty("arg6", "");
	}


}
