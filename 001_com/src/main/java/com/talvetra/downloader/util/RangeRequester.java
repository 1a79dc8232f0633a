/*
 * Sends HTTP range requests through the shared Downloader's httpClient with a bounded retry loop,
 * and passes download tasks to its taskDispatcher. The tuning fields are public, static and
 * mutable, so a change affects every caller.
 */
package com.talvetra.downloader.util;

import com.talvetra.downloader.Downloader;
import com.talvetra.downloader.http.DownloadResponse;
import com.talvetra.downloader.bean.DownloadTask;
import com.talvetra.mmutil.log.Log4Android;

import java.util.HashMap;
import java.util.Map;

public class RangeRequester {

    /**
     * This is the total number of attempts, not the number of extra retries. With 2, getResponse
     * is called at most twice; with 0 or less the loop never runs and fetchRange returns null.
     */
    public static int maxRetries = 2;

    public static int connectTimeout = 8000;

    public static int readTimeout = 30000;


    /**
     * 发起多次重试的取数{@link RangeRequester#maxRetries}次，如果每次都失败，则返回空
     */
    public static DownloadResponse fetchRange(String url, long start, long end) {
        if (url == null) {
            throw new NullPointerException("parameter url is null!");
        }
        // Null means every attempt threw.
        DownloadResponse downloadResponse = null;
        int j = 0;
        // An attempt succeeds as soon as a DownloadResponse is built without an exception,
        // whatever HTTP status it carries. Any exception resets the result to null and, if
        // attempts remain, tries again.
        while (j < maxRetries && downloadResponse == null) {
            j++;
            try {
                Map<String, String> header = buildRangeHeaders(start, end);
                // This overload always passes false as the third getResponse argument; the
                // overload below exposes that argument as isQuick.
                downloadResponse = new DownloadResponse(Downloader.getInstance().httpClient.getResponse(url, header, false));
            }
            catch (Exception e) {
                downloadResponse = null;
            }
        }

        return downloadResponse;
    }

    /**
     * Same retry loop as above, but it forwards isQuick and logs each failed attempt.
     */
    public static DownloadResponse fetchRange(String url, long start, long end, boolean isQuick) {
        if (url == null) {
            throw new NullPointerException("parameter url is null!");
        }
        DownloadResponse downloadResponse = null;
        int j = 0;
        while (j < maxRetries && downloadResponse == null) {
            j++;
            try {
                Map<String, String> header = buildRangeHeaders(start, end);
                downloadResponse = new DownloadResponse(Downloader.getInstance().httpClient.getResponse(url, header, isQuick));
            }
            catch (Exception e) {
                Log4Android.getInstance().error(e);
                downloadResponse = null;
            }
        }

        return downloadResponse;
    }

    /**
     * 生成range的参数
     */
    private static Map<String, String> buildRangeHeaders(long start, long end) {
        // Example: start 100 and end 199 give "bytes=100-199". An end of 0 or less gives the open
        // range "bytes=100-", so start 0 with end 0 asks for the whole body rather than one byte.
        // A negative start leaves the map empty, so a plain request is sent.
        Map<String, String> headers = new HashMap<>();
        if (start >= 0) {
            if (end > 0) {
                headers.put("RANGE", "bytes=" + start + "-" + end);
            }
            else {
                headers.put("RANGE", "bytes=" + start + "-");
            }
        }

        return headers;
    }

    public static void submitTask(DownloadTask downloadTask, int priority) {
        // Only queues the task with the dispatcher; how priority orders tasks is decided there.
        Downloader.getInstance().taskDispatcher.addTask(downloadTask, priority);
    }
}
