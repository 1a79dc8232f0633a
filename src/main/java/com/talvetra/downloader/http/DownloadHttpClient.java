package com.talvetra.downloader.http;

import com.talvetra.downloader.util.RangeRequester;
import com.talvetra.http.client.HttpClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests for downloads on the program's HttpClient, with RangeRequester's timeouts; a quick
 * request waits for data no longer than for the connection.
 */
public class DownloadHttpClient {

    /** A successful response; any other status is an IOException. */
    public Response getResponse(String url, Map<String, String> headers, boolean isQuick) throws IOException {
        HttpClient client = new HttpClient.Builder()
                .connectTimeout(RangeRequester.connectTimeout)
                .readTimeout(isQuick ? RangeRequester.connectTimeout : RangeRequester.readTimeout)
                .build();
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        Response response = client.execute(request.build());
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response;
    }
}
