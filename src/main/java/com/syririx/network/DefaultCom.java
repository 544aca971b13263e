/*
 * Exposes a static Commit taking a url, server id, JSON data, sign key and timestamp.
 */
package com.syririx.network;

public class DefaultCom {

	private static HttpNetWork http = null;

	public static void Commit(String url, final String serverid,
			String jsonDate, String signKey, int timestamp) {
	}
}
