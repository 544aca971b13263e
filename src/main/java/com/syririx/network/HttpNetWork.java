/*
 * Fires a one-off HTTP GET on a new background thread and logs the response body and status code;
 * nothing is returned to the caller.
 */
package com.syririx.network;

import com.syririx.utils.YZLog;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpNetWork {
	NetWorkCallBack callback = null;

	public HttpNetWork() {
	}

	public HttpNetWork(NetWorkCallBack netcallback) {
		callback = netcallback;
	}

	public void HttpGet(final String getUrl) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				// The 5000 ms limit applies to opening the connection.
				HttpConnectionParams.setConnectionTimeout(client.getParams(),
						5000);
				HttpGet get = new HttpGet(getUrl);
				try {
					HttpResponse response = client.execute(get);
					// The body is decoded as UTF-8; network and protocol failures are only
					// printed.
					String acceptResult = EntityUtils.toString(
							response.getEntity(), "UTF-8");
					YZLog.print("acceptResult = " + acceptResult);
					YZLog.print("code:"
							+ String.valueOf(response.getStatusLine()
									.getStatusCode()));

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Runs on both success and failure to release this call's connection; each
					// call builds and shuts down its own client.
					get.abort();
					client.getConnectionManager().shutdown();
				}

			}
		}).start();
	}
}
