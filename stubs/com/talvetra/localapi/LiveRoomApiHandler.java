/*
 * Part of the local API server stand-in (LocalApiServer): the live rooms' server. It keeps the
 * rooms (rooms: room id to a JSON object with the room's "profile", "link", "ext" and "settings")
 * and answers the live room screen's loads from them, the room's publish config ("pub"), and keeps
 * the anchor's close ("closed") and next start mode ("startMode"). The rooms' link actions (link
 * apply, cancel and close, voice settings, link connected, score clear) are kept in actions (path
 * and params); a cleared guest's score is 0 in the room's link.
 */
package com.talvetra.localapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import org.json.JSONObject;

public class LiveRoomApiHandler implements ApiHandler {
    public final Map<String, JSONObject> rooms = new HashMap<>();
    public final List<String> actions = new ArrayList<>();

    @Override
    public synchronized LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception {
        if (!request.path.startsWith("/lv/room/")) {
            return null;
        }
        JSONObject room = rooms.get(request.param("roomid"));
        if (room == null) {
            return LocalApiServer.Reply.error(40400, "no such room");
        }
        switch (request.path) {
            case "/lv/room/profile":
                return LocalApiServer.Reply.ok(room.optJSONObject("profile"));
            case "/lv/room/profileLink":
                return LocalApiServer.Reply.ok(room.optJSONObject("link"));
            case "/lv/room/profileExt":
                return LocalApiServer.Reply.ok(room.optJSONObject("ext"));
            case "/lv/room/settings":
                return LocalApiServer.Reply.ok(room.optJSONObject("settings"));
            case "/lv/room/pQueryPub":
                JSONObject pub = room.optJSONObject("pub");
                return LocalApiServer.Reply.ok(pub == null ? new JSONObject() : pub);
            case "/lv/room/close":
                room.put("closed", true);
                return LocalApiServer.Reply.ok(new JSONObject());
            case "/lv/room/setStartMode":
                room.put("startMode", Integer.parseInt(request.param("mode")));
                return LocalApiServer.Reply.ok(new JSONObject());
            case "/lv/room/clearGuestScore":
                JSONObject conference = room.optJSONObject("link") == null ? null
                        : room.getJSONObject("link").optJSONObject("conference_data");
                JSONArray seats = conference == null ? null : conference.optJSONArray("list");
                for (int i = 0; seats != null && i < seats.length(); i++) {
                    if (seats.getJSONObject(i).optString("momoid").equals(request.param("momoid"))) {
                        seats.getJSONObject(i).put("score", 0);
                    }
                }
                break;
            default:
                if (!request.path.startsWith("/lv/room/link/") && !request.path.startsWith("/lv/room/fulltime/")) {
                    return null;
                }
        }
        actions.add(request.path + " " + request.params);
        return LocalApiServer.Reply.ok(new JSONObject());
    }
}
