/*
 * Part of the local API server stand-in: the log upload path (HttpUploadChannel) and the /v1/net/
 * paths that com.talvetra.net.HttpUtils is pointed at.
 */
package com.talvetra.localapi;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogNetApiHandler implements ApiHandler {
    /** Uploaded log files by file name, with their content. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The requests to /v1/net/ paths, in arrival order. */
    public final List<LocalApiServer.Request> netRequests = new CopyOnWriteArrayList<>();
    /** How many of the next uploads to refuse (as a server error), for a retry to follow. */
    public volatile int failNextUploads;

    @Override
    public LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception {
        if (request.path.equals("/v1/log/common/logupload")) {
            byte[] file = request.files.get("file");
            if (file == null) {
                return LocalApiServer.Reply.error(400, "no file");
            }
            if (failNextUploads > 0) {
                failNextUploads--;
                return LocalApiServer.Reply.error(500, "upload refused").status(500);
            }
            String name = request.fileNames.get("file");
            uploads.put(name, file);
            return LocalApiServer.Reply.ok(new JSONObject().put("name", name).put("size", file.length).put("taskId", request.param("taskId")));
        }
        if (request.path.startsWith("/v1/net/")) {
            netRequests.add(request);
            return LocalApiServer.Reply.ok(new JSONObject().put("method", request.method).put("params", new JSONObject(request.params)).put("count", netRequests.size()));
        }
        return null;
    }
}
