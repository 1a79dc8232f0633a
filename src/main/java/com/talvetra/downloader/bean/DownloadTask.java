package com.talvetra.downloader.bean;

import java.io.File;

/**
 * A file to download: from url into file, checked against md5 when one is given.
 */
public class DownloadTask {
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_DONE = 1;
    public static final int STATUS_FAILED = 2;

    public final String url;
    public final File file;
    public final String md5;
    public volatile int status = STATUS_WAITING;

    public DownloadTask(String url, File file, String md5) {
        this.url = url;
        this.file = file;
        this.md5 = md5;
    }
}
