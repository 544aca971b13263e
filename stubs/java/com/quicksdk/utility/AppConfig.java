/*
 * Stand-in for QuickSDK's AppConfig: reads the stand-in's one config file, quicksdk.properties on
 * the class path (channel name and type, product code, the channel's and the game's settings).
 */
package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    private static AppConfig instance;
    private Properties prop = new Properties();

    private AppConfig() {
        try (InputStream ins = AppConfig.class.getResourceAsStream("/quicksdk.properties")) {
            prop.load(ins);
        } catch (IOException e) {
            throw new IllegalStateException("quicksdk.properties", e);
        }
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getConfigValue(String key) {
        return prop.getProperty(key);
    }

    public int getChannelType() {
        return Integer.parseInt(prop.getProperty("channel_type"));
    }

    public String getProductCode() {
        return prop.getProperty("product_code");
    }
}
