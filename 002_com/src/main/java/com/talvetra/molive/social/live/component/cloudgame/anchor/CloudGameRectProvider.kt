/*
 * Fits a rect to the screen, using ImageUtil's screen width and the height given at construction,
 * and centre-crops screens wider than 9:16.
 */
package com.talvetra.molive.social.live.component.cloudgame.anchor

import android.graphics.Rect
import com.talvetra.molive.foundation.util.ImageUtil
import com.talvetra.molive.mediasdk.template.ScreenRectProvider
import kotlin.math.roundToInt

class CloudGameRectProvider(
    private val screenHeight: Int
) : ScreenRectProvider {

    /**
     * Overwrites and returns the caller's rect; for example, 1080x1600 has ratio 0.675 > 0.5625,
     * so outWidth=900 and offX=90, giving (90,0,990,1600), while narrower screens keep the full
     * rect.
     */
    override fun fitRect(rect: Rect): Rect {
        val width = getScreenWidth()
        val height = getScreenHeight()

        rect.set(0, 0, width, height)
        val ratio = width.toFloat() / height.toFloat()
        if (ratio > 0.5625f) {
            //视频画面为16:9的0.5625，按照宽屏计算,剪裁两端的画面
            val outWidth = (0.5625f * height).roundToInt()
            val offX = ((width - outWidth) / 2f).roundToInt()
            rect.set(offX, 0, outWidth + offX, height)
        }
        return rect
    }

    override fun getScreenWidth(): Int {
       return ImageUtil.getScreenWidth()
    }

    override fun getScreenHeight(): Int {
        return screenHeight
    }

}
