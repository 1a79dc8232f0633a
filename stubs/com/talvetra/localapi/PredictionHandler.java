/*
 * Part of the local API server stand-in (LocalApiServer): the page prediction's recommend API
 * (batchRecommend) and the packages it names. It keeps how often each bid was asked about; every
 * bid in a batch (an item's "bid" and its "bids") is answered with its package, scored by that
 * count, and the package path answers a small zip for a bid it has recommended.
 */
package com.talvetra.localapi;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class PredictionHandler implements ApiHandler {
    private static final String PACKAGE_PATH = "/fep/package/";
    private static final long VERSION = 1;

    private final Map<String, Integer> asked = new LinkedHashMap<>();

    @Override
    public synchronized LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception {
        if (request.path.endsWith("/batchRecommend")) {
            JSONArray items = new JSONArray(request.param("lists"));
            Map<String, JSONObject> answers = new LinkedHashMap<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONArray bids = item.optJSONArray("bids") == null ? new JSONArray() : item.getJSONArray("bids");
                bids.put(item.optString("bid"));
                for (int j = 0; j < bids.length(); j++) {
                    String bid = bids.getString(j);
                    if (!bid.isEmpty()) {
                        asked.merge(bid, 1, Integer::sum);
                        answers.put(bid, new JSONObject().put("bid", bid).put("version", VERSION).put("newest_version", VERSION)
                                .put("zip_url", "https://api.prediction.example" + PACKAGE_PATH + bid + "/" + VERSION + ".zip")
                                .put("pageType", item.optString("pageType", "1")).put("score", asked.get(bid)));
                    }
                }
            }
            return LocalApiServer.Reply.ok(new JSONObject().put("lists", new JSONArray(answers.values())));
        }
        if (request.path.startsWith(PACKAGE_PATH)) {
            String bid = request.path.substring(PACKAGE_PATH.length()).split("/")[0];
            if (!asked.containsKey(bid)) {
                return LocalApiServer.Reply.error(404, "no package " + bid).status(404);
            }
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry(bid + "/version"));
                out.write(String.valueOf(VERSION).getBytes(StandardCharsets.UTF_8));
            }
            return LocalApiServer.Reply.bytes("application/zip", zip.toByteArray());
        }
        return null;
    }
}
