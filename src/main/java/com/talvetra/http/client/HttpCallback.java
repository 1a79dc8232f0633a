/*
 * Receives the outcome of enqueue together with the original request. onResponse may throw
 * IOException, as OkHttp's Callback allows.
 */
package com.talvetra.http.client;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** The answer to HttpClient.enqueue, on OkHttp's thread. */
public abstract class HttpCallback {
    protected abstract void onFailure(Request request, IOException exception);

    protected abstract void onResponse(Request request, Response response) throws IOException;
}
