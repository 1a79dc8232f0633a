/*
 * Declares image helpers: an optimize-mode value, path lookup by source, and renaming. It also has
 * two picture-processing calls that write to a destination name at a given width and height,
 * returning a path or null.
 */
package com.talvetra.android.router.momo.util

import android.content.Context

interface ImageProcessor {

    fun getOptimizeMode(): Int

    fun getImagePath(oldPath: String?, source: Int): String?

    fun renameFile(oldName: String, newName: String, source: Int, isFile: Boolean)

    fun processPicture(
            srcPath: String,
            destFileName: String,
            width: Int,
            height: Int,
            context: Context?
    ): String?

    fun processPictureByPath(
            path: String,
            destFileName: String,
            width: Int,
            height: Int,
            context: Context?
    ): String?
}
