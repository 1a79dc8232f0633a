/*
 * Part of the local API server stand-in (LocalApiServer): the paths of the service routers.
 * Dynamic resource packs: the list of the packs kept in packs (name -> business and
 * zip bytes), with each one's md5, and each pack's bytes. User profiles: those kept in users (by
 * momoid), one or a batch; location reports are kept in locations. The live setting switch: kept
 * in liveSwitch and answered back. Uploads (video, short video, file, audio): each kept in uploads
 * (its path, params and the file's bytes), answered with a file key; the content check answers
 * spamVerdict; the upload and short-video logs are kept in logs; audio files are served from audios.
 * The friend list: the groups kept in friendGroups (each {name, userList}), with their count. The
 * universe's loading data: the universe user kept in universeUser.
 */
package com.talvetra.localapi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RouterApiHandler implements ApiHandler {
    /** Dynamic resource packs by name: {business, zip bytes}. */
    public final Map<String, Object[]> packs = new ConcurrentHashMap<>();
    /** User profiles (the user JSON) by momoid. */
    public final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** The location reports, in order. */
    public final List<Map<String, String>> locations = new CopyOnWriteArrayList<>();
    public volatile int liveSwitch = -1;
    /** The uploads received: path, params (with "file" the file's bytes as text). */
    public final List<Map.Entry<String, Map<String, String>>> uploads = new CopyOnWriteArrayList<>();
    public volatile String spamVerdict = "pass";
    /** The log records received: path, params. */
    public final List<Map.Entry<String, Map<String, String>>> logs = new CopyOnWriteArrayList<>();
    /** Audio files to serve by uuid. */
    public final Map<String, byte[]> audios = new ConcurrentHashMap<>();
    /** The friend groups: {name, userList: [{momoid, displayName}]}. */
    public final JSONArray friendGroups = new JSONArray();
    /** The signed-in user's universe user ({uid, nickName, avatar}), or none. */
    public volatile JSONObject universeUser;

    @Override
    public LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception {
        String path = request.path;
        if (path.equals("/v1/resource/dynamic/list")) {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Object[]> pack : packs.entrySet()) {
                byte[] zip = (byte[]) pack.getValue()[1];
                list.put(new JSONObject().put("name", pack.getKey()).put("business", pack.getValue()[0])
                        .put("url", "https://api.talvetra.com/v1/resource/dynamic/file/" + pack.getKey()).put("md5", md5(zip)));
            }
            return LocalApiServer.Reply.ok(new JSONObject().put("list", list));
        }
        if (path.startsWith("/v1/resource/dynamic/file/")) {
            Object[] pack = packs.get(path.substring("/v1/resource/dynamic/file/".length()));
            return pack == null ? LocalApiServer.Reply.error(404, "no pack").status(404) : LocalApiServer.Reply.bytes("application/zip", (byte[]) pack[1]);
        }
        if (path.equals("/v1/user/profile")) {
            JSONObject user = users.get(String.valueOf(request.param("momoid")));
            return user == null ? LocalApiServer.Reply.error(40404, "no such user") : LocalApiServer.Reply.ok(user);
        }
        if (path.equals("/v1/user/profile/batch")) {
            JSONArray list = new JSONArray();
            for (String id : request.param("momoids").split(",")) {
                if (users.containsKey(id)) {
                    list.put(users.get(id));
                }
            }
            return LocalApiServer.Reply.ok(new JSONObject().put("list", list));
        }
        if (path.equals("/v1/user/location/update")) {
            locations.add(new HashMap<>(request.params));
            return LocalApiServer.Reply.ok(null);
        }
        if (path.equals("/v1/setting/live/switch")) {
            liveSwitch = Integer.parseInt(request.param("status"));
            return LocalApiServer.Reply.ok(new JSONObject().put("status", liveSwitch));
        }
        if (path.startsWith("/v1/upload/") && request.files.containsKey("file")) {
            Map<String, String> params = new HashMap<>(request.params);
            params.put("file", new String(request.files.get("file"), "UTF-8"));
            uploads.add(Map.entry(path, params));
            String key = "f" + uploads.size();
            return LocalApiServer.Reply.ok(new JSONObject().put("filename", key).put("fileid", key).put("uuid", String.valueOf(request.param("uuid"))));
        }
        if (path.equals("/v1/spam/check/video")) {
            return LocalApiServer.Reply.ok(new JSONObject().put("result", spamVerdict));
        }
        if (path.equals("/v1/upload/log") || path.equals("/v1/log/microvideo")) {
            logs.add(Map.entry(path, new HashMap<>(request.params)));
            return LocalApiServer.Reply.ok(null);
        }
        if (path.equals("/v1/audio/download")) {
            byte[] audio = audios.get(request.param("uuid"));
            return audio == null ? LocalApiServer.Reply.error(404, "no audio").status(404) : LocalApiServer.Reply.bytes("audio/amr", audio);
        }
        if (path.equals("/v2/friend/list")) {
            int total = 0;
            for (int i = 0; i < friendGroups.length(); i++) {
                total += friendGroups.getJSONObject(i).getJSONArray("userList").length();
            }
            return LocalApiServer.Reply.ok(new JSONObject().put("total", total).put("groups", friendGroups));
        }
        if (path.equals("/v1/universe/loading")) {
            return LocalApiServer.Reply.ok(new JSONObject().put("universeUser", universeUser == null ? JSONObject.NULL : universeUser));
        }
        return null;
    }

    static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
