/*
 * Part of the local API server stand-in (LocalApiServer): the live room tools' music library. It
 * keeps a catalog of categories and songs (songs; the default one has three categories of 45
 * songs each), answers the music config (localMusicEnable/netMusicEnable), the categories, a
 * category's songs from an index and a search by page, both with "more" while songs remain, and
 * serves each song's file (/music/<id>.mp3).
 */
package com.talvetra.localapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicApiHandler implements ApiHandler {
    public boolean localMusicEnable = true;
    public boolean netMusicEnable = true;
    /** Category id to name. */
    public final Map<String, String> categories = new LinkedHashMap<>();
    /** Songs as {id, name, singer, album, url, size, duration, cateid}. */
    public final List<JSONObject> songs = new ArrayList<>();

    public MusicApiHandler() throws Exception {
        String[] names = {"流行", "民谣", "摇滚"};
        for (int c = 0; c < names.length; c++) {
            categories.put("c" + c, names[c]);
            for (int i = 0; i < 45; i++) {
                String id = "c" + c + "s" + i;
                songs.add(new JSONObject().put("id", id).put("name", names[c] + " " + i).put("singer", "Singer " + (i % 5))
                        .put("album", "Album " + c).put("url", "https://static.example/music/" + id + ".mp3")
                        .put("size", 60 * 1024).put("duration", 180000).put("cateid", "c" + c));
            }
        }
    }

    @Override
    public LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception {
        String path = request.path;
        if (path.endsWith("/room/tool/musicConfig")) {
            return LocalApiServer.Reply.ok(new JSONObject().put("localMusicEnable", localMusicEnable).put("netMusicEnable", netMusicEnable));
        }
        if (path.endsWith("/room/tool/musicCates")) {
            JSONArray cates = new JSONArray();
            for (Map.Entry<String, String> cate : categories.entrySet()) {
                cates.put(new JSONObject().put("cateid", cate.getKey()).put("catename", cate.getValue()));
            }
            return LocalApiServer.Reply.ok(cates);
        }
        if (path.endsWith("/room/tool/musicList")) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject song : songs) {
                if (song.getString("cateid").equals(request.param("cateid"))) {
                    found.add(song);
                }
            }
            return page(found, Integer.parseInt(request.param("index")), Integer.parseInt(request.param("count")));
        }
        if (path.endsWith("/room/tool/musicSearch")) {
            String keyword = request.param("keyword").toLowerCase(Locale.ROOT);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject song : songs) {
                if (song.getString("name").toLowerCase(Locale.ROOT).contains(keyword) || song.getString("singer").toLowerCase(Locale.ROOT).contains(keyword)) {
                    found.add(song);
                }
            }
            int count = Integer.parseInt(request.param("count"));
            return page(found, Integer.parseInt(request.param("page")) * count, count);
        }
        if (path.startsWith("/music/") && path.endsWith(".mp3")) {
            return LocalApiServer.Reply.bytes("audio/mpeg", new byte[60 * 1024]);
        }
        return null;
    }

    private static LocalApiServer.Reply page(List<JSONObject> found, int from, int count) throws Exception {
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + count); i++) {
            page.put(found.get(i));
        }
        return LocalApiServer.Reply.ok(new JSONObject().put("songs", page).put("more", from + count < found.size() ? 1 : 0));
    }
}
