package com.talvetra.momo.feed.util

import com.talvetra.momo.feed.bean.CommentAtPositionBean
import org.json.JSONArray
import org.json.JSONObject

/**
 * A comment as the feed API takes it: {"content": text, "at": [{"start", "end", "momoid"}, ...]};
 * a null mention list leaves "at" out.
 */
object CommentAtUtil {
    @JvmStatic
    fun toJsonString(content: String, atList: List<CommentAtPositionBean>?): String {
        val json = JSONObject().put("content", content)
        atList?.let { list ->
            json.put("at", JSONArray(list.map { JSONObject().put("start", it.start).put("end", it.end).put("momoid", it.momoid) }))
        }
        return json.toString()
    }
}
