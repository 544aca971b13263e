/*
 * Sends HTTP GET and POST requests with the Apache HttpClient API and returns response bodies as
 * UTF-8 strings, either synchronously or on a new background thread. The synchronous get and post
 * return the body only for status 200 and an empty string otherwise; httpGET and httpPOST first
 * turn a parameter map into a query string or form pairs. The asynchronous paths run handleHttpGet
 * or handleHttpPost on a fresh thread and post the outcome through one shared Handler bound to the
 * main looper, so ResultCallback methods run on the main thread. Every request builds its own
 * DefaultHttpClient and shuts it down in a finally block.
 */
package com.mitalio.util.net;

import android.net.Uri;
import android.os.Handler;

import com.mitalio.activity.BaseActivity;
import com.mitalio.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Http工具类
 */
public class HttpManager {
    public static final String TAG = HttpManager.class.getSimpleName();
    /**
     * Created once in the constructor from the main looper; every asynchronous result is posted
     * through it, so callbacks run on the main thread and not on the worker thread.
     */
    private Handler mDelivery;
    /**
     * Holds the single instance created on the first getInstance call.
     */
    private static HttpManager mInstance;

    /**
     * Receives the outcome of getAsyn or postAsyn on the main thread; each request calls at most
     * one of these methods, and none when execute returns null.
     */
    public interface ResultCallback {
        public void onSuccess(String result);

        public void onFailure(int errorCode, String result);

        public void onException(Exception e);
    }

    /**
     * 单例模式实现类
     */
    public static HttpManager getInstance() {
        if (mInstance == null)
            mInstance = new HttpManager();
        return mInstance;
    }

    private HttpManager() {
        // BaseActivity.getInstance() must return an activity when the first instance is built,
        // because its main looper is read here.
        mDelivery = new Handler(BaseActivity.getInstance().getMainLooper());
    }

    /**
     * 获取字符串方法
     *
     * @param response
     * @return 响应内容，读取出错时抛出异常
     */
    public static String getContent(HttpResponse response) throws IOException {
        String body = "";
        try {
            body = EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is logged and rethrown unchanged, so callers see the same exception
            // that EntityUtils threw.
            throw e;
        }
        return body;
    }

    /**
     * 通过POST访问URL页面
     *
     * @param url    待访问的地址
     * @param reqMap 参数集合
     */
    public String httpPOST(String url, Map<String, String> reqMap) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Each map entry becomes one form pair, which post then encodes as UTF-8 form data; an
        // empty map sends an empty body.
        for (Entry<String, String> obj : reqMap.entrySet()) {
            list.add(new BasicNameValuePair(obj.getKey(), obj.getValue()));
        }
        return post(url, list);
    }

    /**
     * 通过GET访问URL页面
     *
     * @param url 待访问的地址
     * @param map 参数集合
     */
    public String httpGET(String url, Map<String, String> map) {
        LogUtil.logD("HttpGET" + " url=" + url);
        StringBuilder arg = new StringBuilder();
        for (Entry<String, String> entry : map.entrySet()) {
            // Keys and values are percent-encoded with Uri.encode, and each pair ends in "&"; pair
            // order follows the map's iteration order. For {a=1, b=x y} this builds
            // "a=1&b=x%20y&".
            arg.append(Uri.encode(entry.getKey()) + "=" + Uri.encode(entry.getValue()) + "&");
        }
        String argString = arg.toString();
        String urlString = url;

        if (!argString.isEmpty()) {
            LogUtil.logD("HttpGET" + " arg=" + argString);
            // Drops the trailing "&", giving url?a=1&b=x%20y for the example above; with an empty
            // map the URL is used unchanged.
            urlString += "?" + argString.substring(0, argString.length() - 1);
        }
        return get(urlString);
    }

    /**
     * 通过GET访问URL页面
     *
     * @param url 待访问的地址
     * @return 响应内容，非200或出错时为空字符串
     */
    public String get(String url) {
        HttpGet request = new HttpGet(url);
        HttpResponse httpResponse = null;
        // A new client is created for each call, and its connection manager is shut down in
        // finally, so clients are never reused.
        HttpClient httpclient = new DefaultHttpClient();
        try {
            httpResponse = httpclient.execute(request);
            // Only status 200 yields the body. An error status, an exception and an empty 200 body
            // all end in the same "" return.
            if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return getContent(httpResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The body has already been copied into a string when this runs, so aborting the
            // request and shutting down the client leaves the returned value intact.
            request.abort();
            httpclient.getConnectionManager().shutdown();
        }
        return "";
    }

    /**
     * 通过POST访问URL页面
     *
     * @param url    待访问的地址
     * @param params 参数集合
     * @return 响应内容，非200或出错时为空字符串
     */
    public String post(String url, final List<NameValuePair> params) {
        LogUtil.logD("HttpPOST" + " url=" + url);
        LogUtil.logD("HttpPOST" + " arg=" + params.toString());
        HttpPost request = new HttpPost(url);
        HttpResponse httpResponse = null;
        HttpClient httpclient = new DefaultHttpClient();
        try {
            // Form encoding can throw before any network call; that exception is caught below and
            // the method returns "".
            request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            httpResponse = httpclient.execute(request);

            if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return getContent(httpResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            request.abort();
            httpclient.getConnectionManager().shutdown();
        }
        return "";
    }

    /**
     * 异步post方式访问网络
     */
    public void postAsyn(final String url, final List<NameValuePair> params, final ResultCallback listener) {
        // Each call starts its own thread, with no queue or limit, so concurrent calls run in
        // parallel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handleHttpPost(url, params, listener);
            }
        }).start();
    }

    private void handleHttpPost(final String url, final List<NameValuePair> params, final ResultCallback listener) {
        LogUtil.logD("HttpPOST" + " url=" + url);
        LogUtil.logD("HttpPOST" + " arg=" + params.toString());
        HttpPost request = new HttpPost(url);
        HttpResponse httpResponse = null;
        HttpClient httpclient = new DefaultHttpClient();
        try {
            request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            httpResponse = httpclient.execute(request);
            // A null response ends the request without calling any listener method.
            if (httpResponse == null)
                return;
            // The body is read before the status is checked, so onFailure receives the server's
            // error body together with the status code. A failure while reading goes to
            // onException instead.
            final String result = getContent(httpResponse);
            final int errCode = httpResponse.getStatusLine().getStatusCode();
            if (errCode == HttpStatus.SC_OK) {
                // Posting to mDelivery moves the callback to the main thread; the runnable
                // captures result and errCode as final locals.
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);

                    }
                });
            } else {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(errCode, result);
                    }
                });
            }
        } catch (final Exception e) {
            // Any exception from encoding, executing or reading, including runtime ones, is
            // delivered to onException on the main thread.
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    listener.onException(e);
                }
            });
        } finally {
            // Runs as soon as the callback is posted, before it executes; the callback uses only
            // the already-read string.
            request.abort();
            httpclient.getConnectionManager().shutdown();
        }
    }

    /**
     * 异步get方式访问网络
     */
    public void getAsyn(String url, Map<String, String> map, final ResultCallback listener) {
        StringBuilder arg = new StringBuilder();
        for (Entry<String, String> entry : map.entrySet()) {
            arg.append(Uri.encode(entry.getKey()) + "=" + Uri.encode(entry.getValue()) + "&");
        }
        String argString = arg.toString();
        String urlString = url;
        if (!argString.isEmpty()) {
            urlString += "?" + argString.substring(0, argString.length() - 1);
        }
        // Delegates with the built URL. The query is built the same way as in httpGET, but the
        // arguments are not logged.
        getAsyn(urlString, listener);
    }

    /**
     * 异步get方式访问网络
     */
    public void getAsyn(final String url, final ResultCallback listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handleHttpGet(url, listener);
            }
        }).start();
    }

    /**
     * Follows the same flow as handleHttpPost, but with a GET request and no body: a null response
     * gives no callback, 200 gives onSuccess, other statuses give onFailure with the body, and
     * exceptions give onException.
     */
    private void handleHttpGet(final String url, final ResultCallback listener) {
        LogUtil.logD("HttpGET" + " url=" + url);
        HttpGet method = new HttpGet(url);
        HttpResponse httpResponse = null;
        HttpClient httpclient = new DefaultHttpClient();
        try {
            httpResponse = httpclient.execute(method);
            if (httpResponse == null)
                return;
            final String result = getContent(httpResponse);
            final int errCode = httpResponse.getStatusLine().getStatusCode();
            if (errCode == HttpStatus.SC_OK) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);

                    }
                });
            } else {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(errCode, result);
                    }
                });
            }
        } catch (final Exception e) {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    listener.onException(e);
                }
            });
        } finally {
            method.abort();
            httpclient.getConnectionManager().shutdown();
        }
    }

}
