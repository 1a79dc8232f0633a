/*
 * Declares bitmap scaling and cropping operations that each take a target size.
 */
package com.talvetra.android.router.momo.util

import android.graphics.Bitmap

interface BitmapTransformer {
    fun scaleBitmap(bitmap: Bitmap, size: Int): Bitmap
    fun cropBitmap(bitmap: Bitmap, size: Int): Bitmap
}
