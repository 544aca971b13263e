/*
 * Stand-in for the Cocos2d-x engine's Lua bridge. There is no Lua here: each call is logged as one
 * line, "function(value)", under the tag "LuaBridge", so a run can read what reached Lua.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static int callLuaGlobalFunctionWithString(String function, String value) {
		Log.i("LuaBridge", function + "(" + value + ")");
		return 0;
	}
}
