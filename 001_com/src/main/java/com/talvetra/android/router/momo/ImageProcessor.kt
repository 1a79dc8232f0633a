/*
 * Declares an image step that takes a source path, an output name and sizes, and returns a
 * nullable String.
 */
package com.talvetra.android.router.momo

import android.content.Context

interface ImageProcessor {
    fun process(srcPath: String, destFileName: String, screenWidth: Int, wantSize: Int, context: Context?): String?
}
