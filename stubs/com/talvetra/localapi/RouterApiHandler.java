/*
 * Part of the local API server stand-in (LocalApiServer): the paths of the service routers
 * (issue 14). Dynamic resource packs: the list of the packs kept in packs (name -> business and
 * zip bytes), with each one's md5, and each pack's bytes.
 */
package com.talvetra.localapi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RouterApiHandler implements ApiHandler {
    /** Dynamic resource packs by name: {business, zip bytes}. */
    public final Map<String, Object[]> packs = new ConcurrentHashMap<>();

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
        return null;
    }

    static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
