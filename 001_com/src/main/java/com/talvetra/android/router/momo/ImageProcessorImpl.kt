package com.talvetra.android.router.momo

import android.content.Context
import com.talvetra.momo.multpic.utils.ImageCompressor

class ImageProcessorImpl : ImageProcessor{

    override fun process(srcPath: String, destFileName: String, screenWidth: Int, wantSize: Int, context: Context?): String? {

        // Delegates unchanged to ImageCompressor. The nullable context is passed on as it is.
        return ImageCompressor.compress(srcPath,destFileName,screenWidth,wantSize,context)
    }
}
