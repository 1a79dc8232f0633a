/*
 * Part of the local API server stand-in (LocalApiServer): the tracker's report server
 * (track.service.example, tracker.example). getElements answers the element config that it keeps
 * (elements); saveSchemaBatch keeps each uploaded event (events) and answers "data": true.
 */
package com.talvetra.localapi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackerApiHandler implements ApiHandler {
    /** The element config: objects with eventType, elementId and eventName. */
    public final JSONArray elements = new JSONArray();
    /** The uploaded events, in the order they came. */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();

    @Override
    public LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception {
        if (request.path.endsWith("/point/report/getElements")) {
            synchronized (elements) {
                return LocalApiServer.Reply.ok(new JSONArray(elements.toString()));
            }
        }
        if (request.path.endsWith("/point/report/saveSchemaBatch")) {
            JSONArray batch = new JSONArray(request.param("events"));
            for (int i = 0; i < batch.length(); i++) {
                events.add(batch.getJSONObject(i));
            }
            return LocalApiServer.Reply.ok(true);
        }
        return null;
    }
}
