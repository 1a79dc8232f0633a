/*
 * Holds one shared OkHttpClient with an interceptor that sends each request through route. It also
 * builds further HttpClient instances whose OkHttp clients are derived from the shared one, so
 * they keep that interceptor. An instance runs synchronous calls, queued calls reported to an
 * HttpCallback, and web sockets, all on its own client.
 */
package com.talvetra.http.client;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The program's HTTP client on OkHttp. When the system property talvetra.api.base is set
 * (http://127.0.0.1:PORT), every request to another host goes to that base instead, path and
 * query kept; requests to this machine (127.0.0.1, localhost) go where they name.
 */
public final class HttpClient {
    public static final String API_BASE_PROPERTY = "talvetra.api.base";

    /**
     * Every client made by Builder starts from this one, so they share its interceptor, connection
     * pool and dispatcher.
     */
    private static final OkHttpClient shared = new OkHttpClient.Builder().addInterceptor(new ApiBaseInterceptor()).build();

    private final OkHttpClient client;

    private HttpClient(OkHttpClient client) {
        this.client = client;
    }

    /** The client that the program's API classes share. */
    public static OkHttpClient getOkHttpClient() {
        return shared;
    }

    /** url as it is sent: on the talvetra.api.base host when that is set and url names another host. */
    public static HttpUrl route(HttpUrl url) {
        String base = System.getProperty(API_BASE_PROPERTY);
        // An unset or empty property turns routing off. The property is read on every request, so
        // setting it later takes effect from the next call.
        if (base == null || base.isEmpty() || "127.0.0.1".equals(url.host()) || "localhost".equals(url.host())) {
            return url;
        }
        HttpUrl target = HttpUrl.get(base);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    public Response execute(Request request) throws IOException {
        // The caller owns the returned Response and must close it.
        return client.newCall(request).execute();
    }

    public void enqueue(final Request request, final HttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(request, response);
            }
        });
    }

    public WebSocket newWebSocket(Request request, WebSocketListener listener) {
        return client.newWebSocket(request, listener);
    }

    private static final class ApiBaseInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = route(request.url());
            // route returns the same instance when nothing changes, so the identity test leaves
            // the original request untouched.
            return chain.proceed(url == request.url() ? request : request.newBuilder().url(url).build());
        }
    }

    /** Times are in milliseconds. */
    public static final class Builder {
        /**
         * Each Builder copies the shared client's settings, so any timeout left unset keeps the
         * shared value.
         */
        private final OkHttpClient.Builder builder = shared.newBuilder();

        public Builder connectTimeout(int millis) {
            builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder readTimeout(int millis) {
            builder.readTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder writeTimeout(int millis) {
            builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder pingInterval(int millis) {
            builder.pingInterval(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retry) {
            builder.retryOnConnectionFailure(retry);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(builder.build());
        }
    }
}
