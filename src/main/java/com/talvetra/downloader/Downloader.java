package com.talvetra.downloader;

import com.talvetra.downloader.http.DownloadHttpClient;

/**
 * The download module: its HTTP client for range requests and the dispatcher that runs download
 * tasks (RangeRequester).
 */
public class Downloader {
    private static final Downloader sInstance = new Downloader();

    public final DownloadHttpClient httpClient = new DownloadHttpClient();
    public final TaskDispatcher taskDispatcher = new TaskDispatcher();

    public static Downloader getInstance() {
        return sInstance;
    }
}
