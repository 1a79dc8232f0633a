package com.talvetra.net;

import com.talvetra.http.client.HttpClient;
import com.talvetra.net.request.RequestInfo;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Static entry points for HTTP calls; the class keeps no state.
 */
public class HttpUtils {

    /**
     * Sends the request on OkHttp's threads: a form POST of formGetBodyParam, or a GET when it is
     * empty, with headers, extraHeader and deviceId (header "deviceid"); timeout (connect) and
     * requestTimeout (whole call) are milliseconds. A failed call is sent again up to maxRetries
     * times.
     */
    public static void submit(RequestInfo info){
        OkHttpClient client = HttpClient.getOkHttpClient().newBuilder()
                .connectTimeout(info.timeout, TimeUnit.MILLISECONDS)
                .callTimeout(info.requestTimeout, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder request = new Request.Builder().url(info.url);
        addHeaders(request, info.headers);
        addHeaders(request, info.extraHeader);
        if (info.deviceId != null) {
            request.header("deviceid", info.deviceId);
        }
        if (info.formGetBodyParam != null && !info.formGetBodyParam.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : info.formGetBodyParam.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            request.post(form.build());
        }
        send(client, request.build(), info.maxRetries);
    }

    private static void addHeaders(Request.Builder request, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
    }

    private static void send(final OkHttpClient client, final Request request, final int retriesLeft) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft > 0) {
                    send(client, request, retriesLeft - 1);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /** GETs url and returns the response (the caller closes it), or null when the call fails. */
    public static Response fetch(String url){
        try {
            return HttpClient.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        } catch (IOException e) {
            return null;
        }
    }

    /** Posts errorMessage to url as the form field "error", without waiting for the answer. */
    public static void report(String errorMessage, String url){
        Request request = new Request.Builder().url(url)
                .post(new FormBody.Builder().add("error", String.valueOf(errorMessage)).build()).build();
        send(HttpClient.getOkHttpClient(), request, 0);
    }
}
