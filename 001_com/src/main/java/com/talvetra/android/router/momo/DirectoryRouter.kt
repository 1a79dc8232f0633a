/*
 * Declares lookups for the app's storage locations: cache, external cache, download, media,
 * document, temp, log, data, config, patch, crash and So directories, plus a root path. Every
 * result is nullable, and the three file lookups each take a nullable file name.
 */
package com.talvetra.android.router.momo

import java.io.File

interface DirectoryRouter {

    fun getCacheDirectory(): File?


    fun getCacheFile(fileName: String?): File?


    fun getExternalCacheDirectory(): File?


    fun getExternalCacheFile(fileName: String?): File?

    fun getDownloadDirectory(): File?


    fun getDownloadFile(fileName: String?): File?


    fun getImageDirectory(): File?


    fun getVideoDirectory(): File?


    fun getAudioDirectory(): File?


    fun getDocumentDirectory(): File?

    fun getRootPath(): String?

    fun getTempDirectory(): File?

    fun getLogDirectory(): File?

    fun getDataDirectory(): File?


    fun getConfigDirectory(): File?

    fun getPatchDirectory(): File?

    fun getCrashDirectory(): File?


    fun getSoDirectory(): File?
}
