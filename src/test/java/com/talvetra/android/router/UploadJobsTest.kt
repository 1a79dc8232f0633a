/*
 * Runs the upload services obtained from AppAssembler in one sequential test, against a local API
 * server whose RouterApiHandler records each upload's path and fields in `uploads` and each log
 * record in `logs`. The video upload and the audio upload both append to the shared `results`
 * list, so the audio check reads index 1 and waits for a size of 2. The short-video step, the task
 * and storage step and the chunked step each use their own listeners. Each test instance starts
 * its own server at construction, and @After stops it.
 */
package com.talvetra.android.router

import android.app.Activity
import com.talvetra.android.router.fundamental.VideoUploadService
import com.talvetra.android.router.momo.util.AudioUploader
import com.talvetra.android.router.momo.util.FileStorage
import com.talvetra.android.router.momo.util.UploadCallback
import com.talvetra.android.router.momo.util.UploadRequest
import com.talvetra.android.router.momo.util.UploadResultListener
import com.talvetra.android.router.momo.util.UploadRouter
import com.talvetra.android.router.momo.util.UploadTaskRouter
import com.talvetra.android.router.momo.util.UploadVideoRouter
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.RouterApiHandler
import com.talvetra.localapi.idleUntil
import com.talvetra.localapi.waitFor
import com.talvetra.momo.moment.model.MicroVideoModel
import com.talvetra.momo.uploader.ProgressListener
import com.talvetra.momo.uploader.UploadExecutor
import com.talvetra.momo.uploader.UploadResultHandler
import info.xudshen.android.appasm.AppAssembler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UploadJobsTest {
    /**
     * The Robolectric application, whose files dir holds the files that `file` writes.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started when the test instance is built, so the handler below is ready before the test body
     * runs.
     */
    private val server = LocalApiServer.start()
    private val handler = server.handler(RouterApiHandler::class.java)

    @After
    fun stop() = server.stop()

    /**
     * The file is named by the text's length under the app's files dir, so "0123456789" becomes
     * up-10.bin with those ten bytes as content.
     */
    private fun file(text: String) = File(app.filesDir, "up-${text.length}.bin").apply { writeText(text) }

    /** RT-15: the content check then the video upload, the short video, the audio, the progress and log records, the chunked upload. */
    @Test
    fun uploads() {
        val results = ArrayList<String>()
        // A fully set-up Activity, which uploadVideo takes as an argument.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set before the upload so the server's content check answers "suspect", which the
        // assertion below expects back on the upload as spam_result.
        handler.spamVerdict = "suspect"
        AppAssembler.getService(UploadVideoRouter::class.java).uploadVideo(hashMapOf("scene" to "profile"), "tag", activity, file("video"), 1f, object : UploadCallback {
            override fun onUploadSuccess(fileName: String) { results += fileName }
            override fun onUploadError(e: Exception) { results += "error" }
        })
        // Either callback ends the wait, since an error also adds an entry, so a failed upload
        // reaches the assertions instead of hanging here.
        idleUntil { results.isNotEmpty() }
        // `single` throws unless exactly one request went to the video path, so a repeated upload
        // also fails the test.
        val video = handler.uploads.single { it.key == "/v1/upload/video" }.value
        assertEquals(listOf("suspect", "profile", "video"), listOf(video["spam_result"], video["scene"], video["file"]))

        val events = ArrayList<String>()
        val data = UploadRouter.UploadData().apply { model = MicroVideoModel().apply { videoPath = file("short").path }; sourceId = "s1" }
        AppAssembler.getService(UploadRouter::class.java).publishMicroVideo(data, object : UploadRouter.UploadListener {
            override fun onStart(info: UploadRouter.UploadInfo) { events += "start" }
            override fun onProgress(info: UploadRouter.UploadInfo) { events += "progress ${info.percent}" }
            override fun onSuccess(info: UploadRouter.UploadInfo) { events += "success" }
            override fun onFailed(info: UploadRouter.UploadInfo) { events += "failed" }
            override fun onCancel(info: UploadRouter.UploadInfo) { events += "cancel" }
        })
        idleUntil { "success" in events }
        // The exact list requires one start, a single progress callback at 100 and a success, with
        // no failure or cancel in between.
        assertEquals(listOf("start", "progress 100", "success"), events)
        // The sourceId set on the UploadData reaches the server as source_id.
        assertEquals("s1", handler.uploads.single { it.key == "/v1/upload/microvideo" }.value["source_id"])

        // Key "a1", and the last argument 2 appears on the server as the index field checked
        // below.
        AppAssembler.getService(AudioUploader::class.java).upload(UploadRequest("a1", file("audio!")).apply {
            listener = object : UploadResultListener {
                override fun onResult(key: String?, audioPath: String?, fileLength: Long, fileID: String?, result: Int, errorMessage: String) { results += "$key $fileID $result" }
            }
        }, true, 2)
        // results already holds the video's file name, so the audio result is the second entry.
        waitFor { results.size == 2 }
        // The listener formats key, file id and result code, so this expects key a1, file id f3
        // from the server and result 0.
        assertEquals("a1 f3 0", results[1])
        assertEquals("2", handler.uploads.last().value["index"])

        val tasks = AppAssembler.getService(UploadTaskRouter::class.java)
        tasks.addUploadTask("video", "u1", "/v.mp4", 40, 10)
        // Progress is looked up by the path given to addUploadTask, so it carries the 40 passed as
        // the uploaded size.
        val progress = tasks.getUploadProgress("/v.mp4")
        assertEquals(40, progress.getUploadedSize())
        val storage = AppAssembler.getService(FileStorage::class.java)
        storage.storeFile("v.mp4", "mp4", "u1")
        assertTrue(storage.hasFile("u1"))
        // Removing the task for that progress also drops the file stored under the same id "u1",
        // as the next check shows.
        assertTrue(storage.removeUploadTask(progress))
        assertFalse(storage.hasFile("u1"))
        tasks.logUploadStatus("fail", UploadTaskRouter.UploadLogInfo().apply { errorCode = "500"; errorMessage = "busy" })
        // The log record reaches the server asynchronously, so the test waits for it before
        // reading status, ec and em.
        waitFor { handler.logs.isNotEmpty() }
        assertEquals(listOf("fail", "500", "busy"), handler.logs[0].value.let { listOf(it["status"], it["ec"], it["em"]) })

        val chunks = ArrayList<String>()
        var sent = 0L
        // Ten bytes in chunks of 4 give three calls to doUpload: index 0 at offset 0 ("0123"), 1
        // at 4 ("4567") and 2 at 8 ("89"). The last chunk's key, "key2", is both the return value
        // and the result passed with uuid "u2".
        val key = AppAssembler.getService(VideoUploadService::class.java).uploadFile(file("0123456789"), 4, "u2", object : ProgressListener {
            override fun onProgressUpdate(progress: Long) { sent = progress }
        }, object : UploadExecutor {
            override fun doUpload(bos: ByteArrayOutputStream?, uuid: String?, offset: Long, fileLength: Long, splitIndex: Int): String {
                // The stream parameter is nullable in the interface; its bytes are printed as text
                // to record the chunk.
                chunks += "$splitIndex@$offset:${bos!!.toString()}"
                return "key$splitIndex"
            }
        }, object : UploadResultHandler {
            override fun onResult(uuid: String, result: String?) { chunks += "$uuid=$result" }
        }, 1)
        assertEquals("key2", key)
        assertEquals(listOf("0@0:0123", "1@4:4567", "2@8:89", "u2=key2"), chunks)
        // The last progress update equals the file length, 10.
        assertEquals(10, sent)
    }
}
