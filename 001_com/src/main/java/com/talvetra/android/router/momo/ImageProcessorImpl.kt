package com.talvetra.android.router.momo

import android.content.Context
import com.talvetra.momo.multpic.utils.MultiPicProcessor

class ImageProcessorImpl : ImageProcessor{

    override fun process(srcPath: String, destFileName: String, screenWidth: Int, wantSize: Int, context: Context?): String? {

        // Delegates unchanged to MultiPicProcessor. The nullable context is passed on as it is.
        return MultiPicProcessor.process(srcPath,destFileName,screenWidth,wantSize,context)
    }
}
