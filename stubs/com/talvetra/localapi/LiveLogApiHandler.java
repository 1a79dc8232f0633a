/*
 * Part of the local API server stand-in (LocalApiServer): the live log endpoint. Every path under
 * /v1/live/log/ is a log record; the handler keeps each one (its path and params) and answers with
 * how many it holds.
 */
package com.talvetra.localapi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LiveLogApiHandler implements ApiHandler {
    /** The records received, in order: path, then the params. */
    public final List<Map.Entry<String, Map<String, String>>> records = new ArrayList<>();

    @Override
    public synchronized LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception {
        if (!request.path.startsWith("/v1/live/log/")) {
            return null;
        }
        records.add(Map.entry(request.path, Map.copyOf(request.params)));
        return LocalApiServer.Reply.ok(new JSONObject().put("count", records.size()));
    }
}
