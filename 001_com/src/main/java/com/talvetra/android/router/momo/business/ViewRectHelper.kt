/*
 * Returns a one-element array holding either the view's global visible rect or, as a fallback, a
 * zero-size rect at the screen centre.
 */
package com.talvetra.android.router.momo.business

import android.graphics.Rect
import android.view.View
import com.talvetra.framework.utils.ScreenUtils

class ViewRectHelper {
    companion object {
        @JvmStatic
        fun getVisibleRects(
            view: View?,
            isVisible: Boolean
        ): Array<Rect> {
            // The fallback applies when the view is null or isVisible is false. On a 1080x2340
            // screen it yields Rect(540, 1170, 540, 1170).
            return arrayOf(
                if (view != null && isVisible) {
                    Rect().apply { view.getGlobalVisibleRect(this) }
                } else {
                    // 取屏幕中心点
                    Rect(
                        ScreenUtils.getScreenWidth() / 2,
                        ScreenUtils.getScreenHeight() / 2,
                        ScreenUtils.getScreenWidth() / 2,
                        ScreenUtils.getScreenHeight() / 2
                    )
                }
            )
        }
    }
}
