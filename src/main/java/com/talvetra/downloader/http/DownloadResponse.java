package com.talvetra.downloader.http;

import java.io.InputStream;

import okhttp3.Response;

/**
 * The answer to a range request; its body is read once and closed by the reader.
 */
public class DownloadResponse {
    private final Response mResponse;

    public DownloadResponse(Response response) {
        mResponse = response;
    }

    public InputStream getInputStream() {
        return mResponse.body().byteStream();
    }
}
