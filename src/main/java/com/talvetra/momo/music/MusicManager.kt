package com.talvetra.momo.music

import com.talvetra.android.router.momo.business.music.MusicRouter
import com.talvetra.android.router.momo.business.music.RecordListener
import com.talvetra.downloader.util.Md5Utils
import com.talvetra.http.client.HttpClient
import com.talvetra.mmutil.DigestUtil
import com.talvetra.mmutil.app.AppContext
import com.talvetra.mmutil.task.MainThreadExecutor
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.plugin.audio.AudioPlayer
import okhttp3.Request
import java.io.File

/**
 * The app's music: one piece at a time on its own player, by key (its url or path); pieces on the
 * network are downloaded into a directory of the app's files first. Listeners hear on the main
 * thread with the local path (and the length in ms once played), or an empty path and -1 on failure.
 */
class MusicManager private constructor() : MusicRouter {
    private val player = AudioPlayer()
    private var key: String? = null

    override fun isMusicPlaying(key: String): Boolean = player.isPlaying && key == this.key

    override fun getMusicKey(): String = key.orEmpty()

    fun getState(): Int = if (player.isPlaying) STATE_PLAYING else STATE_IDLE

    override fun playMusic(url: String) = play(url, null)

    override fun playMusicWithCallback(url: String, callback: RecordListener) = play(url, callback)

    private fun play(url: String, callback: RecordListener?) {
        val start = { file: File ->
            key = url
            player.play(file) { callback?.onRecord(file.path, player.duration.toInt()) }
        }
        if (!url.startsWith("http")) return start(File(url))
        downloadMusic(DigestUtil.digest(url), "music", "", url, object : RecordListener {
            override fun onRecord(localAudioPath: String, duration: Int) {
                if (duration < 0) callback?.onRecord(localAudioPath, duration) else start(File(localAudioPath))
            }
        })
    }

    override fun downloadMusic(key: String, dirName: String, fileSuffixName: String, url: String, callback: RecordListener) {
        val target = File(AppContext.getContext().filesDir, "$dirName/$key$fileSuffixName")
        TaskExecutor.execute(2, Runnable {
            val ok = try {
                HttpClient.getOkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                    target.parentFile!!.mkdirs()
                    target.writeBytes(response.body!!.bytes())
                }
                true
            } catch (e: Exception) {
                false
            }
            MainThreadExecutor.post { callback.onRecord(if (ok) target.path else "", if (ok) 0 else -1) }
        })
    }

    /** True when the file (named by its md5) is there already, and the listener hears at once; else it is downloaded. */
    override fun tryDownloadMusic(musicUrl: String, relativeDir: String, fileSuffixName: String, fileMd5: String, callback: RecordListener): Boolean {
        val file = File(AppContext.getContext().filesDir, "$relativeDir/$fileMd5$fileSuffixName")
        if (Md5Utils.md5OfFile(file) == fileMd5) {
            callback.onRecord(file.path, 0)
            return true
        }
        downloadMusic(fileMd5, relativeDir, fileSuffixName, musicUrl, callback)
        return false
    }

    override fun stopMusic() = player.stop()

    /** Stops the music and forgets which piece it was. */
    fun reset() {
        stopMusic()
        key = null
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_PLAYING = 1
        private val instance = MusicManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
