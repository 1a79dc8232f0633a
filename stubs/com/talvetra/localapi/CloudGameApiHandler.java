/*
 * Part of the local API server stand-in (LocalApiServer): the cloud-game rooms' server. Per room
 * it keeps the start config (config(roomId), a default one for a new room), the game session it
 * issued for the SDK's client session, the game that streams, the last mix config and the windows
 * the anchor uploaded, which the audience's window query answers.
 */
package com.talvetra.localapi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudGameApiHandler implements ApiHandler {
    public final Map<String, JSONObject> configs = new HashMap<>();
    /** Room to the session issued for it. */
    public final Map<String, String> sessions = new HashMap<>();
    /** Room to the game (projectId) that streams in it. */
    public final Map<String, String> playing = new HashMap<>();
    public final Map<String, String> mixes = new HashMap<>();
    public final Map<String, JSONArray> windows = new HashMap<>();
    public final Map<String, Integer> pushTypes = new HashMap<>();

    public synchronized JSONObject config(String roomId) throws Exception {
        JSONObject config = configs.get(roomId);
        if (config == null) {
            JSONArray sizes = new JSONArray()
                    .put(new JSONObject().put("text", "小窗").put("width", 224).put("height", 304)
                            .put("encodeW", 448).put("encodeH", 608).put("bitrate", 500000))
                    .put(new JSONObject().put("text", "大窗").put("width", 360).put("height", 480)
                            .put("encodeW", 720).put("encodeH", 960).put("bitrate", 800000));
            config = new JSONObject().put("gameUid", "gu_" + roomId).put("codeCommand", "launch " + roomId)
                    .put("loginConfig", "{\"room\":\"" + roomId + "\"}").put("gameBackground", "https://static.example/cloudgame/" + roomId + ".png")
                    .put("windowParams", sizes).put("mixTimeoutSecond", 5);
            configs.put(roomId, config);
        }
        return config;
    }

    @Override
    public synchronized LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception {
        String path = request.path;
        String room = request.param(path.startsWith("/lv/cloud/") ? "roomid" : "roomId");
        if (!path.startsWith("/social/cloudGame/") && !path.startsWith("/lv/cloud/biligame/")) {
            return null;
        }
        if (room == null || room.isEmpty()) {
            return LocalApiServer.Reply.error(400, "no room");
        }
        if (request.param("pushType") != null) {
            pushTypes.put(room, Integer.parseInt(request.param("pushType")));
        }
        String game = request.param("projectId");
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "getInitConfig":
                return LocalApiServer.Reply.ok(config(room));
            case "applyGameSession":
                String client = request.param("clientSession");
                if (client == null || client.isEmpty()) {
                    return LocalApiServer.Reply.error(40001, "no client session");
                }
                sessions.put(room, "server:" + game + ":" + client);
                return LocalApiServer.Reply.ok(new JSONObject().put("serverSession", sessions.get(room)));
            case "startGameSuccess":
                if (!sessions.containsKey(room)) {
                    return LocalApiServer.Reply.error(40002, "no game session");
                }
                playing.put(room, game);
                return LocalApiServer.Reply.ok(new JSONObject().put("streamId", room + "_" + game));
            case "stopGame":
                if (game == null || !game.equals(playing.get(room))) {
                    return LocalApiServer.Reply.error(40003, "game not running");
                }
                playing.remove(room);
                return LocalApiServer.Reply.ok(new JSONObject());
            case "destroyGameRoom":
                sessions.remove(room);
                playing.remove(room);
                mixes.remove(room);
                return LocalApiServer.Reply.ok(new JSONObject());
            case "startMix":
            case "updateMix":
                new JSONObject(request.param("config"));
                mixes.put(room, request.param("config"));
                return LocalApiServer.Reply.ok(new JSONObject());
            case "uploadUdpWindow":
                windows.put(room, new JSONArray(request.param("windows")));
                return LocalApiServer.Reply.ok(new JSONObject());
            case "queryUdpWindow":
                return LocalApiServer.Reply.ok(new JSONObject().put("linkers", windows.getOrDefault(room, new JSONArray())));
            default:
                return null;
        }
    }
}
