/*
 * Keeps the server's list of resource packs and keeps the packs on disk under
 * files/dynamic_resources. download first answers from the cached list whether the wanted packs
 * are already unpacked. It then queues a background task that loads the list and fetches each
 * wanted pack, streaming it to a zip while computing the MD5 and then unpacking it into a fresh
 * directory. Progress and the outcome are posted to the main thread. loadItems is synchronized and
 * keeps the list in a volatile field, so later calls reuse it.
 */
package com.talvetra.momo.dynamicresources

import com.talvetra.downloader.util.Md5Utils
import com.talvetra.mmutil.app.AppContext
import com.talvetra.mmutil.task.MainThreadExecutor
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.http.client.HttpClient
import com.talvetra.momo.protocol.http.base.BaseHttpApi
import okhttp3.Request
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipInputStream

/**
 * The dynamic resource packs. The server lists them (name, business, url, md5); a pack is
 * downloaded into a zip file (getCachedFile), checked against its md5 and unpacked into its own
 * directory (getResourceFile). Downloads run off the main thread, one at a time.
 */
class DynamicResourceManager private constructor() {
    /**
     * business and md5 are read with optString, so either may be empty; an empty md5 skips the
     * check in fetch.
     */
    class Item(val name: String, val business: String, val url: String, val md5: String)

    /**
     * Null until a list load succeeds; volatile so that a caller's thread sees the list stored by
     * a worker thread.
     */
    @Volatile
    private var items: List<Item>? = null
    private val root: File get() = File(AppContext.getContext().filesDir, "dynamic_resources")

    fun isInitialized(): Boolean = items != null

    /**
     * Null while the archive is missing; fetch leaves the archive in place after unpacking.
     */
    fun getCachedFile(name: String): File? = File(root, "$name.zip").takeIf { it.isFile }

    fun getResourceFile(name: String): File? = File(root, name).takeIf { it.isDirectory }

    /**
     * False for a null name, and true when no names are given.
     */
    fun isReady(vararg names: String?): Boolean = names.all { it != null && getResourceFile(it) != null }

    /** Downloads the named packs; see the filtered form. A name the server does not list fails. */
    fun download(force: Boolean, showProcess: Boolean, listener: DynamicResourceListener?, vararg names: String?): Boolean =
        download(force, showProcess, listener, names) { it.name in names }

    /**
     * Downloads the listed packs that the filter takes and that are not ready (all of them when
     * force). Returns whether they were all ready already, as far as the list is known here.
     */
    fun download(force: Boolean, showProcess: Boolean, listener: DynamicResourceListener?, names: Array<out String?> = emptyArray(), filter: (Item) -> Boolean): Boolean {
        // Computed before the task runs. It is false whenever force is set, the list is not loaded
        // yet, or a matched or named pack lacks its directory. For example, before the first list
        // load it is false even if every directory exists.
        val ready = !force && items?.filter(filter)?.all { isReady(it.name) } == true && isReady(*names)
        TaskExecutor.execute(TASK_TYPE, Runnable {
            try {
                val listed = loadItems()
                // A requested name that the list lacks fails the whole call before anything is
                // downloaded.
                names.firstOrNull { name -> listed.none { it.name == name } }?.let { throw IllegalStateException("$it is not listed") }
                // Packs already unpacked are skipped unless force is set.
                val wanted = listed.filter { filter(it) && (force || !isReady(it.name)) }
                // Packs are fetched in order, and the first throw ends the loop and goes to
                // onFailed. Each pack takes an equal share of the overall percent: with 4 wanted
                // packs, pack index 1 at 50% reports (100+50)/4 = 37.
                wanted.forEachIndexed { index, item ->
                    fetch(item) { percent, speed ->
                        if (showProcess) post { listener?.onProcess((index * 100 + percent) / wanted.size, speed) }
                    }
                }
                // onSuccess also comes when nothing was wanted; when progress is shown, the
                // progress closes first.
                post {
                    if (showProcess) listener?.onProcessDialogClose()
                    listener?.onSuccess()
                }
            } catch (e: Exception) {
                post {
                    if (showProcess) listener?.onProcessDialogClose()
                    listener?.onFailed(e.message)
                }
            }
        })
        return ready
    }

    @Synchronized
    private fun loadItems(): List<Item> {
        // A failed load leaves items null, so the next call tries again.
        items?.let { return it }
        // Expects data.list in the reply; an entry without name or url throws JSONException and
        // fails the download.
        val list = JSONObject(BaseHttpApi.doPost(LIST_URL, HashMap())).getJSONObject("data").getJSONArray("list")
        return (0 until list.length()).map { i ->
            list.getJSONObject(i).run { Item(getString("name"), optString("business"), getString("url"), optString("md5")) }
        }.also { items = it }
    }

    private fun fetch(item: Item, progress: (Int, Double) -> Unit) {
        root.mkdirs()
        val zip = File(root, "${item.name}.zip")
        val start = System.currentTimeMillis()
        HttpClient.getOkHttpClient().newCall(Request.Builder().url(item.url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("download ${item.name}: HTTP ${response.code}")
            // Assumes that a successful response has a body.
            val body = response.body!!
            val digest = MessageDigest.getInstance("MD5")
            var done = 0L
            body.byteStream().use { input ->
                zip.outputStream().use { out ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        digest.update(buffer, 0, n)
                        done += n
                        // The elapsed time is at least 1 ms, which avoids a division by zero; the
                        // speed is in KB per second.
                        val seconds = maxOf(System.currentTimeMillis() - start, 1L) / 1000.0
                        // The percent stays 0 when the body length is unknown.
                        progress(if (body.contentLength() > 0) (done * 100 / body.contentLength()).toInt() else 0, done / 1024.0 / seconds)
                    }
                }
            }
            val md5 = Md5Utils.toHexString(digest.digest())
            // Compared without regard to case; the bad zip is deleted, so getCachedFile no longer
            // returns it.
            if (item.md5.isNotEmpty() && !item.md5.equals(md5, true)) {
                zip.delete()
                throw IllegalStateException("md5 of ${item.name} does not match")
            }
        }
        val dir = File(root, item.name)
        // Clears the old contents first, so files left out of the new pack do not remain.
        dir.deleteRecursively()
        try {
            ZipInputStream(zip.inputStream()).use { input ->
                while (true) {
                    val entry = input.nextEntry ?: break
                    val target = File(dir, entry.name)
                    if (entry.isDirectory) target.mkdirs() else {
                        target.parentFile!!.mkdirs()
                        target.outputStream().use { input.copyTo(it) }
                    }
                }
            }
        } catch (e: Exception) {
            // A half-unpacked directory would make isReady true, so it is removed before the error
            // is rethrown.
            dir.deleteRecursively()
            throw e
        }
        // An archive with no entries creates no directory; failing here keeps the pack not ready.
        if (!dir.isDirectory) throw IllegalStateException("no entry was read from ${item.name}")
    }

    /**
     * Every listener callback goes through here, so listeners run on the main thread.
     */
    private fun post(block: () -> Unit) = MainThreadExecutor.post(Runnable(block))

    companion object {
        private const val TASK_TYPE = 3
        private const val LIST_URL = "https://api.talvetra.com/v1/resource/dynamic/list"
        private val instance = DynamicResourceManager()

        @JvmStatic
        fun getInstance(): DynamicResourceManager = instance
    }
}
