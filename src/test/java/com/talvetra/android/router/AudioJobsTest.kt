/*
 * Exercises the audio services end to end under Robolectric. It plays a local message file on the
 * paused main looper, fetches a file from the local API server, appends a recording in chunks, and
 * downloads a song that stops when the media is released. AudioRouter, VoiceAudioCallback and
 * MusicController come from AppAssembler. The fake server's handlers are seeded before each
 * request, so the fetch and the download have bytes to return. Time moves only through the shadow
 * main looper, so every asynchronous step is followed by idle or idleFor before its assertion, and
 * the server is stopped in finally even when an assertion fails.
 */
package com.talvetra.android.router

import android.os.Looper
import com.talvetra.android.common.callback.Callback
import com.talvetra.android.router.momo.business.music.RecordListener
import com.talvetra.android.router.momo.util.MusicController
import com.talvetra.localapi.DownloadApiHandler
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.RouterApiHandler
import com.talvetra.localapi.waitFor
import com.talvetra.momo.universe.chatpage.presentation.view.panel.audio.AudioPlayListener
import com.talvetra.momo.universe.im.msg.AudioMsg
import com.talvetra.momo.universe.router.audio.AudioRouter
import com.talvetra.momo.voice.callback.VoiceAudioCallback
import info.xudshen.android.appasm.AppAssembler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadow main looper is the only clock these tests advance, so playback position and
     * listener callbacks move only when idleFor or idle runs it.
     */
    private val main = shadowOf(Looper.getMainLooper())

    /** RT-16: an audio message plays to its end, is fetched and cached; a recording is kept; music plays and stops on a media release. */
    @Test
    fun audioAndMusic() {
        val server = LocalApiServer.start()
        try {
            val audio = AppAssembler.getService(AudioRouter::class.java)
            // The file is written into the directory the router itself resolves for this name, so
            // playback finds it locally without a fetch.
            audio.getAudioFile("a1.amr").writeBytes(ByteArray(1600))
            val events = ArrayList<String>()
            val listener = object : AudioPlayListener {
                override fun onStateChanged(state: Int) { events += "state$state" }
                override fun onStart(msg: AudioMsg) { events += "start ${msg.msgId}" }
                override fun onPause(msg: AudioMsg) {}
                override fun onResume(msg: AudioMsg) {}
                override fun onFinish(msg: AudioMsg) { events += "finish ${msg.msgId}" }
                override fun onStop(msg: AudioMsg) { events += "stop ${msg.msgId}" }
            }
            val message = AudioMsg().apply { msgId = "m1"; fileName = "a1.amr" }
            audio.playAudio(message, listener)
            assertTrue(audio.isPlayingMessage(message))
            main.idleFor(Duration.ofMillis(500))
            // After 500 ms of looper time the reported position is exactly 500, which ties
            // playback progress to the shadow clock.
            assertEquals(500, audio.getPlaybackPosition())
            main.idleFor(Duration.ofMillis(500))
            // A second 500 ms, 1000 ms in all, is expected to bring the player to its end with
            // nothing left playing.
            assertFalse(audio.isAnyPlaying())
            // The order is checked exactly, and pause and resume are not recorded, so an extra
            // state change or a stop call would break this list.
            assertEquals(listOf("state0", "start m1", "state1", "finish m1"), events)

            // Seeding the handler's map under the file name makes the server answer a2.amr with
            // these five bytes.
            server.handler(RouterApiHandler::class.java).audios["a2.amr"] = "voice".toByteArray()
            val fetched = ArrayList<File>()
            audio.downloadAudio("tag", AudioMsg().apply { fileName = "a2.amr" }, object : Callback<File> {
                override fun call(t: File) { fetched += t }
            })
            // waitFor loops, idling the main looper on each pass, until the callback has delivered
            // the file, because the download completes off the test thread.
            waitFor { main.idle(); fetched.isNotEmpty() }
            assertEquals("voice", fetched[0].readText())
            assertTrue(audio.isAudioCached(AudioMsg().apply { fileName = "a2.amr" }))

            val voice = AppAssembler.getService(VoiceAudioCallback::class.java)
            // Two chunks saved under the same name are appended in order, and finishAudio closes
            // the recording, so the file reads back as abcd.
            voice.saveAudio("rec", "ab".toByteArray())
            voice.saveAudio("rec", "cd".toByteArray())
            voice.finishAudio("rec")
            assertEquals("abcd", voice.getAudioFile("rec")!!.readText())

            val music = AppAssembler.getService(MusicController::class.java)
            // The last path segment of the download URL, song, matches the key seeded here.
            server.handler(DownloadApiHandler::class.java).files["song"] = ByteArray(3200)
            val paths = ArrayList<String>()
            music.musicRouter.downloadMusic("k", "music", ".mp3", "https://api.talvetra.com/download/song", object : RecordListener {
                override fun onRecord(localAudioPath: String, duration: Int) { paths += localAudioPath }
            })
            waitFor { main.idle(); paths.isNotEmpty() }
            music.musicRouter.playMusic(paths[0])
            assertTrue(music.isMusicPlaying(paths[0]))
            assertEquals(1, music.musicState)
            // The state receiver is registered before releaseMedia, so the release reaches it and
            // musicState drops from 1 to 0 once the looper idles.
            music.registerStateReceiver()
            music.releaseMedia()
            main.idle()
            assertEquals(0, music.musicState)
        } finally {
            server.stop()
        }
    }
}
