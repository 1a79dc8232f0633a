/*
 * Category directories are built as files/<name> by dir, which runs mkdirs on every request, so a
 * directory getter both names and ensures the folder. The file getters only build a path and
 * create no file. Temp lives under the cache directory rather than under files.
 */
package com.talvetra.android.router.momo

import com.talvetra.mmutil.app.AppContext
import java.io.File

/**
 * The app's directories: the cache directories of the app context, the others under its files
 * directory by category (created when asked for). A null file name gives null.
 */
class DirectoryRouterImpl : DirectoryRouter {
    private fun files(): File = AppContext.getContext().filesDir

    /**
     * The result of mkdirs is ignored, so a folder that can't be created is still returned.
     */
    private fun dir(name: String): File = File(files(), name).apply { mkdirs() }

    override fun getCacheDirectory(): File? = AppContext.getContext().cacheDir

    override fun getCacheFile(fileName: String?): File? = fileName?.let { File(getCacheDirectory(), it) }

    override fun getExternalCacheDirectory(): File? = AppContext.getContext().externalCacheDir

    /**
     * externalCacheDir is null when shared storage is unavailable, and the file is null then too.
     */
    override fun getExternalCacheFile(fileName: String?): File? = fileName?.let { name -> getExternalCacheDirectory()?.let { File(it, name) } }

    override fun getDownloadDirectory(): File? = dir("download")

    /**
     * The download folder is created first, so the parent of the returned path exists.
     */
    override fun getDownloadFile(fileName: String?): File? = fileName?.let { File(dir("download"), it) }

    override fun getImageDirectory(): File? = dir("image")

    override fun getVideoDirectory(): File? = dir("video")

    override fun getAudioDirectory(): File? = dir("audio")

    override fun getDocumentDirectory(): File? = dir("document")

    override fun getRootPath(): String? = files().absolutePath

    override fun getTempDirectory(): File? = File(AppContext.getContext().cacheDir, "temp").apply { mkdirs() }

    override fun getLogDirectory(): File? = dir("log")

    override fun getDataDirectory(): File? = files()

    override fun getConfigDirectory(): File? = dir("config")

    override fun getPatchDirectory(): File? = dir("patch")

    override fun getCrashDirectory(): File? = dir("crash")

    override fun getSoDirectory(): File? = dir("so")
}
