/*
 * Sends form-encoded POST requests through one HttpClient, built in the constructor with retry on
 * connection failure and shared by every call on this object. Both overloads copy each map entry
 * into a FormBody, logging each key and value, then build a POST Request for the URL. The first
 * overload blocks and returns the response body as a string. The second queues the request and
 * reports the result through AutoTrackHttpCallBack.
 */
package com.talvetra.autotracker.android.sdk.util;

import com.talvetra.http.client.HttpCallback;
import com.talvetra.http.client.HttpClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述 提供 okhttp 的封装
 */

public class MATHttpUtil {
    private final HttpClient moOkHttpClient;
    public final String TAG = "AutoTrackHttp";

    public MATHttpUtil() {
        this.moOkHttpClient = createClient();
    }

    private HttpClient createClient() {
        HttpClient.Builder p = new HttpClient.Builder();
        p.retryOnConnectionFailure(true);
        return p.build();
    }

    /**
     * Blocking variant. Build and network exceptions go to the caller. A null or empty params map
     * sends an empty form body.
     */
    public String post(String url, Map<String, String> params) throws Exception {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                MATLog.d(TAG, "参数：" + key + "=" + params.get(key));
                builder.add(key, params.get(key));
            }
        }
        FormBody formBody = builder.build();
        Request.Builder postRequestBuilder = new Request.Builder();
        postRequestBuilder.url(url).post(formBody);
        Request request = postRequestBuilder.build();
        Response response = this.moOkHttpClient.execute(request);
        // Reads the whole body into memory before logging and returning it.
        String result = response.body().string();
        MATLog.d(TAG, "AuthMoOkhttp post url=" + url + " response=" + result);
        return result;
    }

    /**
     * Asynchronous variant. If building the request throws, for example on a malformed url, the
     * stack trace is printed and callBack is never called.
     */
    public void post(final String url, Map<String, String> params, final AutoTrackHttpCallBack callBack) {
        try {

            FormBody.Builder builder = new FormBody.Builder();
            if (params != null && !params.isEmpty()) {
                for (String key : params.keySet()) {
                    MATLog.d(TAG, "参数：" + key + "=" + params.get(key));
                    builder.add(key, params.get(key));
                }
            }
            FormBody formBody = builder.build();

            Request.Builder postRequestBuilder = new Request.Builder();
            postRequestBuilder.url(url).post(formBody);
            Request request = postRequestBuilder.build();

            this.moOkHttpClient.enqueue(request, new HttpCallback() {
                @Override
                protected void onFailure(Request call, IOException exception) {
                    // onFail gets only the exception message, which can be null.
                    MATLog.d(TAG, url + "onFailure = " + exception.getMessage());
                    if (null != callBack) {
                        callBack.onFail(exception.getMessage());
                    }
                }

                @Override
                protected void onResponse(Request call, Response response) throws IOException {
                    // onSuccess gets the body as a string. If reading it throws an IOException,
                    // the callback is skipped.
                    String result = response.body().string();
                    MATLog.d(TAG, url + "onResponse = " + result);
                    // With a null callBack the request still runs and the body is only logged.
                    if (null != callBack) {
                        callBack.onSuccess(result);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Either onSuccess or onFail is called once per queued request. Neither is called when the
     * request could not be built.
     */
    public  interface AutoTrackHttpCallBack{
        void onSuccess(String response);
        void onFail(String message);
    }
}
