/*
 * Runs the log module under Robolectric, with a local API server started before and stopped after
 * each test. Each test first sets up log storage in its own directory, at level Info and with one
 * muted tag. The tests then check what reaches the files and the server: filtering by level and
 * tag along with the line format, an upload that fails once, retries on the uploader's looper and
 * then deletes the file, and trace entries uploaded apart from HLog files.
 */
package com.hello.group.modules.hlog

import com.hello.group.modules.hlog.uploader.UploaderEnv
import com.hello.group.modules.hlog.uploader.config.UploaderConfig
import com.hello.group.modules.hlog.uploader.log.HLog
import com.hello.group.modules.hlog.uploader.log.HttpUploadChannel
import com.hello.group.modules.hlog.uploader.log.LogUploadManager
import com.hello.group.modules.hlog.uploader.log.LogUploaderConfig
import com.hello.group.modules.hlog.uploader.trace.TraceLog
import com.hello.group.modules.hlog.uploader.trace.TraceUploaderConfig
import com.hello.group.modules.hlog.uploader.trace.TraceUploaderManager
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.LogNetApiHandler
import com.talvetra.localapi.waitFor
import com.talvetra.mmutil.app.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HLogTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalApiServer

    @Before
    fun start() {
        // AppContext is set before storage is initialised; the first test expects
        // UploaderEnv.context to be this application.
        AppContext.init(app)
        server = LocalApiServer.start()
    }

    @After
    fun stop() = server.stop()

    /** Each test gets its own config (the tag list differs), so initStorage does not skip it. */
    private fun initStorage(mutedTag: String): File {
        LogUploadManager.loadLibrary(app) {}
        val home = File(app.filesDir, mutedTag)
        // With enableLevel at Info and mutedTag in unableTags, lines below Info and lines tagged
        // mutedTag are expected to be dropped.
        LogUploadManager.initStorage(LogStorageConfig(true, 0, compressMode = 1, encryptMode = 1, key = "", enableLevel = HLog.LogLevel.LevelInfo.value(), unableTags = listOf(mutedTag)), home.path)
        return home
    }


    @Test
    fun linesLandInFilesListedByTime() {
        initStorage("muted")
        assertEquals(app, UploaderEnv.context)
        val start = System.currentTimeMillis()
        // Of the three lines only the Warning under "net" is expected to be written: Debug is
        // below Info, and "muted" is the muted tag.
        HLog.log("A.java", HLog.LogLevel.LevelDebug, "net", "below the level")
        HLog.log("A.java", HLog.LogLevel.LevelWarning, "muted", "muted tag")
        HLog.log("A.java", HLog.LogLevel.LevelWarning, "net", "timeout")
        val files = LogUploadManager.getLogFiles(start, Long.MAX_VALUE)
        assertEquals(1, files.size)
        assertEquals(listOf("[$start]-[W]-[A.java]-[net]-timeout"), files[0].readLines())
        // A range that ends just before start finds no file, which shows that files are selected
        // by their time.
        assertTrue(LogUploadManager.getLogFiles(0, start - 1).isEmpty())
    }

    @Test
    fun uploadRetriesThenDeletesTheSentFile() {
        initStorage("upload")
        HLog.log("B.java", HLog.LogLevel.LevelError, "io", "disk full")
        val file = LogUploadManager.getLogFiles(0, Long.MAX_VALUE).single()
        val api = server.handler(LogNetApiHandler::class.java)
        // The server fails exactly one upload, so the file must still exist once that attempt is
        // spent.
        api.failNextUploads = 1
        LogUploadManager.setHttpChannel(HttpUploadChannel())
        // Setting the config starts the upload. The 2-second retry interval is the amount the
        // uploader's looper is advanced below.
        LogUploadManager.setUploadConfig(LogUploaderConfig(true, 1, 0, Long.MAX_VALUE, UploaderConfig(retryUploadIntervalSeconds = 2, taskId = "t1")))
        waitFor { api.failNextUploads == 0 }
        assertTrue(file.exists())
        // The retry waits 2 s on the uploader's own looper, whose clock the test moves on.
        shadowOf(ShadowLooper.getAllLoopers().single { it.thread.name == "HttpLogUploader" }).idleFor(Duration.ofSeconds(2))
        waitFor { !file.exists() }
        // Uploads are keyed by file name, and the body ends with the logged line in the
        // [E]-[file]-[tag]-message form.
        assertTrue(String(api.uploads[file.name]!!).endsWith("-[E]-[B.java]-[io]-disk full\n"))
        val after = System.currentTimeMillis()
        HLog.log("B.java", HLog.LogLevel.LevelError, "io", "after the upload")
        // A line logged after the upload is expected in a new file, so no file dated before that
        // moment remains.
        assertTrue(LogUploadManager.getLogFiles(0, after - 1).isEmpty())
    }

    @Test
    fun traceEntriesAreKeptAndUploaded() {
        val home = initStorage("trace")
        TraceLog.log("ping 12ms")
        // Trace entries go to their own file, whose name starts with "TraceLog-", in the storage
        // directory.
        val traceFile = home.listFiles()!!.single { it.name.startsWith("TraceLog-") }
        val api = server.handler(LogNetApiHandler::class.java)
        TraceUploaderManager.setHttpChannel(HttpUploadChannel())
        TraceUploaderManager.setUploadConfig(TraceUploaderConfig(true, 1, 1, 1_000_000))
        waitFor { !traceFile.exists() }
        assertEquals("ping 12ms\n", String(api.uploads[traceFile.name]!!))
        // Only the trace file goes up with the trace channel; no file starting with "HLog-" is
        // uploaded with it.
        assertFalse(api.uploads.keys.any { it.startsWith("HLog-") })
    }
}
