/*
 * Passes MD5 through to the shared helper, so both give identical lowercase hex.
 */
package com.syririx.utils;

public class MD5Util {
	public static String MD5(String text) {
		return com.mitalio.util.crypt.MD5Util.md5(text);
	}
}
