package com.talvetra.momo.protocol.imjson.util

import com.talvetra.framework.storage.kv.KV
import com.talvetra.http.FormFile
import com.talvetra.momo.protocol.http.base.BaseHttpApi
import org.json.JSONObject
import java.io.File

/** The content safety check of uploads: the server looks at the file and gives its verdict. */
class SpamCheckHelper private constructor() {
    interface OnSpamResultListener {
        fun onSpamResult(spamResult: String?)
    }

    /** Sends the video for the check; the verdict is null when the check could not be made. */
    fun checkVideo(path: String, listener: OnSpamResultListener) {
        val verdict = try {
            val file = File(path)
            JSONObject(BaseHttpApi.doPost("https://api.talvetra.com/v1/spam/check/video", HashMap(), arrayOf(FormFile(file.name, file, "file")), null))
                .getJSONObject("data").getString("result")
        } catch (e: Exception) {
            null
        }
        listener.onSpamResult(verdict)
    }

    companion object {
        const val KEY_SPAM_CHECK = "key_spam_check_enabled"
        private val instance = SpamCheckHelper()

        @JvmStatic
        fun getInstance() = instance

        /** On unless the server's setting (KV) switched it off. */
        @JvmStatic
        fun isSpamCheckEnabled(): Boolean = KV.getBoolean(KEY_SPAM_CHECK, true)
    }
}
