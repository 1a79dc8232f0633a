package com.talvetra.android.fep.prediction

import android.content.Context
import com.talvetra.framework.storage.kv.KV
import com.talvetra.http.client.HttpClient
import java.io.File
import java.io.IOException
import okhttp3.Request

/**
 * The settings the app's start gives page prediction before PredictionManager.init: reporting,
 * fallback polling and the debug log and overlay on, the recommend API called through the program's HTTP client, and each
 * predicted package downloaded into the cache.
 */
object PredictionStart {

    @JvmStatic
    fun configure(context: Context) {
        val cacheDir = File(context.applicationContext.cacheDir, "fep")
        PredictionConfig.api = RecommendPostService
        PredictionConfig.downloader = { data -> download(data, File(cacheDir, "${data.bid}_${data.newest_version}.zip")) }
        PredictionConfig.enabled = true
        PredictionConfig.debugMode = true
        PredictionConfig.pendingCount = 3
        PredictionConfig.reportEnabled = KV.getBoolean(FepDebugWindow.getTag(), false)
        PredictionConfig.tactics = listOf(Tactic(seconds = 7 * 86400L, count = 2), Tactic(seconds = 86400L, count = 3, type = 2))
        PredictionConfig.fallbackTactics = PredictionConfig.tactics
    }

    private fun download(data: ScoredData, file: File) {
        HttpClient.getOkHttpClient().newCall(Request.Builder().url(data.zip_url!!).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("download ${data.zip_url}: HTTP ${response.code}")
            file.parentFile?.mkdirs()
            file.writeBytes(response.body!!.bytes())
        }
    }
}
