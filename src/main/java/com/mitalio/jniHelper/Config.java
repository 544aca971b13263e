/*
 * Global flags and handler message codes that ProxyHelper switches on.
 */
package com.mitalio.jniHelper;

public class Config {
    public static String agentCode = "";
    public static boolean isDebug = false;
    public static final int MSG_TOAST = 1001;
    public static final int CONFIRM_EXIT = 1002;
}
