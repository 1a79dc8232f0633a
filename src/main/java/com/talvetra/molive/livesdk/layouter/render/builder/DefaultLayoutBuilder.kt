package com.talvetra.molive.livesdk.layouter.render.builder

import android.graphics.Rect
import com.talvetra.molive.livesdk.layouter.core.base.BaseLayouter
import com.talvetra.molive.livesdk.layouter.data.LayoutData
import com.talvetra.molive.livesdk.layouter.result.LayoutResult

/**
 * The default windows: a column at the right edge of the canvas (1080x1920), a quarter of its
 * width each (3:4), one under the other from the top.
 */
class DefaultLayoutBuilder<T> : LayoutBuilder<T> {
    override fun build(template: T?): BaseLayouter = object : BaseLayouter() {
        override fun computeLayout(dataList: List<LayoutData>, index: Int, previous: LayoutResult?): LayoutResult {
            val top = previous?.rect?.bottom ?: 0
            return LayoutResult(dataList[index].momoId, Rect(1080 - W, top, 1080, top + H))
        }

        override fun computeRects(width: Int, height: Int, rects: MutableList<Rect>) {
            val w = width / 4
            for (i in rects.indices) {
                rects[i] = Rect(width - w, i * w * 4 / 3, width, (i + 1) * w * 4 / 3)
            }
        }
    }

    private companion object {
        const val W = 270
        const val H = 360
    }
}
