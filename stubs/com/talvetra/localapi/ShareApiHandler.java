/*
 * Part of the local API server stand-in (LocalApiServer): the share API (api.talvetra.com
 * /v2/share/index/*, /api/webapp/share/send, /v1/live/share/shareVideo). It keeps the channels a
 * share source may use (syncLists, by from_type) and the content of what can be shared (contents,
 * by target, topic, feed or room id: title, text, link, pic_path). getSyncList answers the
 * channels; getShareInfo and server answer a content ("url" = its link), an unknown target is an
 * error; the senders answer the content of the id they name, with the request's own content, title,
 * url and pic_path over it. Every share sent is kept in sent (its path under "path").
 */
package com.talvetra.localapi;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareApiHandler implements ApiHandler {
    public final Map<String, List<String>> syncLists = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> contents = new ConcurrentHashMap<>();
    public final List<Map<String, String>> sent = new CopyOnWriteArrayList<>();

    @Override
    public LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception {
        String path = request.path;
        if (path.endsWith("/v2/share/index/getSyncList")) {
            List<String> channels = syncLists.get(String.valueOf(request.param("from_type")));
            return LocalApiServer.Reply.ok(new JSONObject().put("sync_list", new JSONArray(channels == null ? List.of() : channels)));
        }
        if (path.endsWith("/v2/share/index/getShareInfo") || path.endsWith("/v2/share/index/server")) {
            JSONObject content = contents.get(String.valueOf(request.param("targetid")));
            if (content == null) {
                return LocalApiServer.Reply.error(40404, "分享内容不存在");
            }
            return LocalApiServer.Reply.ok(new JSONObject(content.toString()).put("url", content.optString("link")));
        }
        boolean send = path.endsWith("/v2/share/index/send") || path.endsWith("/api/webapp/share/send");
        if (!send && !path.endsWith("/v2/share/index/friendPlay") && !path.endsWith("/v1/live/share/shareVideo")) {
            return null;
        }
        Map<String, String> record = new ConcurrentHashMap<>(request.params);
        record.put("path", path);
        sent.add(record);
        JSONObject content = contentOf(request);
        if (path.endsWith("/v1/live/share/shareVideo")) {
            return LocalApiServer.Reply.ok(new JSONObject().put("title", content.optString("title"))
                    .put("desc", content.optString("text")).put("avatar", content.optString("pic_path"))
                    .put("url", content.optString("link")).put("weixin_desc", content.optString("text"))
                    .put("weixin_url", content.optString("link")).put("weixin_thumbnail", content.optString("pic_path")));
        }
        if (!send) {
            return LocalApiServer.Reply.ok(null);
        }
        JSONObject data = new JSONObject().put("title", content.optString("title")).put("content", content.optString("text"))
                .put("url", content.optString("link")).put("pic_path", content.optString("pic_path"));
        for (String key : new String[]{"title", "content", "url", "pic_path", "feedid"}) {
            String value = request.param(key);
            if (value != null && !value.isEmpty()) {
                data.put(key, value);
            }
        }
        return LocalApiServer.Reply.ok(data);
    }

    private JSONObject contentOf(LocalApiServer.Request request) {
        for (String key : new String[]{"topic_id", "feedid", "roomid", "room_id", "remoteid", "targetid"}) {
            String id = request.param(key);
            if (id != null && contents.containsKey(id)) {
                return contents.get(id);
            }
        }
        return new JSONObject();
    }
}
