/*
 * Part of the local API server stand-in (LocalApiServer): the download server. GET /download/<name>
 * answers the bytes kept under that name (files), from the Range header's start to its end (HTTP
 * 206) or whole; while failNext is above zero, a request fails with HTTP 503 and lowers it.
 */
package com.talvetra.localapi;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadApiHandler implements ApiHandler {
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public volatile int failNext;

    @Override
    public synchronized LocalApiServer.Reply handle(LocalApiServer.Request request) {
        if (!request.path.startsWith("/download/")) {
            return null;
        }
        byte[] file = files.get(request.path.substring("/download/".length()));
        if (file == null) {
            return LocalApiServer.Reply.error(404, "no file").status(404);
        }
        if (failNext > 0) {
            failNext--;
            return LocalApiServer.Reply.error(503, "busy").status(503);
        }
        String range = request.headers.get("range");
        if (range == null) {
            return LocalApiServer.Reply.bytes("application/octet-stream", file);
        }
        String[] bounds = range.substring("bytes=".length()).split("-", -1);
        int start = Integer.parseInt(bounds[0]);
        int end = bounds[1].isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(bounds[1]), file.length - 1);
        return LocalApiServer.Reply.bytes("application/octet-stream", Arrays.copyOfRange(file, start, end + 1)).status(206)
                .header("Content-Range", "bytes " + start + "-" + end + "/" + file.length);
    }
}
