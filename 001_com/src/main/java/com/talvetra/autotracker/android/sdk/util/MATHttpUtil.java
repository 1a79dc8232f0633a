package com.talvetra.autotracker.android.sdk.util;

import com.talvetra.http.a.b;
import com.talvetra.http.a.d;
import com.talvetra.http.a.e;
import com.talvetra.http.a.f;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;

/**
 * 描述 提供 okhttp 的封装
 */

public class MATHttpUtil {
    private final d moOkHttpClient;
    public final String TAG = "AutoTrackHttp";

    public MATHttpUtil() {
        this.moOkHttpClient = createClient();
    }

    private d createClient() {
        d.a p = new d.a();
        p.a(true);
        return p.a();
    }

    /**
     * Blocking form POST. Failures propagate to the caller. Null or empty params send an empty
     * form. Every key and value is logged under TAG.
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
        e.a postRequestBuilder = new e.a();
        postRequestBuilder.a(url).a(formBody);
        e request = postRequestBuilder.c();
        f response = this.moOkHttpClient.a(request);
        String result = response.i();
        MATLog.d(TAG, "AuthMoOkhttp post url=" + url + " response=" + result);
        return result;
    }

    /**
     * Non-blocking variant that allows a null callBack. An exception while building or handing
     * over the request is printed and swallowed, and then neither callback method runs.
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

            e.a postRequestBuilder = new e.a();
            postRequestBuilder.a(url).a(formBody);
            e request = postRequestBuilder.c();

            this.moOkHttpClient.a(request, new b() {
                @Override
                protected void onFailure(e call, IOException exception) {
                    // onFail receives only the exception message, which can be null.
                    MATLog.d(TAG, url + "onFailure = " + exception.getMessage());
                    if (null != callBack) {
                        callBack.onFail(exception.getMessage());
                    }
                }

                @Override
                protected void onResponse(e call, f response) throws IOException {
                    // onSuccess gets the string from response.i(). If that call throws an
                    // IOException, the callback is skipped.
                    String result = response.i();
                    MATLog.d(TAG, url + "onResponse = " + result);
                    if (null != callBack) {
                        callBack.onSuccess(result);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  interface AutoTrackHttpCallBack{
        void onSuccess(String response);
        void onFail(String message);
    }
}
