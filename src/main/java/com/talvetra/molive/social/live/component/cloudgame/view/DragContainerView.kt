/*
 * When a touch goes down, this picks a child the filter accepts. It takes the gesture over only
 * once the touch moves, and then shifts that child's left and top margins by each move's delta,
 * clamped to the bounds. Releasing or cancelling clears the dragged child and calls the drag-end
 * callback. Children are moved only through their FrameLayout margins, so they must carry
 * FrameLayout params.
 */
package com.talvetra.molive.social.live.component.cloudgame.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * Lets a child the drag filter accepts be dragged by touch, kept within the drag bounds; the drag
 * end is told when it is let go. Touches elsewhere pass on.
 */
class DragContainerView(context: Context) : FrameLayout(context) {
    /**
     * The bounds start open, from 0 to Int.MAX_VALUE, so until setDragBounds runs only the left
     * and top edges clamp.
     */
    private var left = 0
    private var top = 0
    private var right = Int.MAX_VALUE
    private var bottom = Int.MAX_VALUE
    private var onDragEnd: (() -> Unit)? = null
    private var filter: (View) -> Boolean = { true }
    /**
     * The child picked on the last down; while it is null, touches pass on untouched.
     */
    private var dragged: View? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setDragBounds(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    fun setOnDragEnd(onDragEnd: () -> Unit) {
        this.onDragEnd = onDragEnd
    }

    fun setDragFilter(filter: (View) -> Boolean) {
        this.filter = filter
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Children are scanned from the last index to the first, so the topmost child under
            // the finger wins.
            dragged = (childCount - 1 downTo 0).map { getChildAt(it) }.firstOrNull {
                filter(it) && ev.x >= it.left && ev.x < it.right && ev.y >= it.top && ev.y < it.bottom
            }
            lastX = ev.x
            lastY = ev.y
        }
        // Returning true only on a move lets taps still reach the child; after the take-over, the
        // rest of the gesture comes to onTouchEvent.
        return dragged != null && ev.actionMasked == MotionEvent.ACTION_MOVE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = dragged ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val params = view.layoutParams as LayoutParams
                // A width or height of MATCH_PARENT or WRAP_CONTENT is not positive, so the
                // measured size is used instead.
                val w = if (params.width > 0) params.width else view.width
                val h = if (params.height > 0) params.height else view.height
                // Example: with left 0, right 1080 and width 300 the range is 0..780, so a margin
                // of 700 plus a delta of 150 lands at 780. maxOf keeps the range valid when the
                // child is wider than the bounds.
                params.leftMargin = (params.leftMargin + (event.x - lastX).toInt()).coerceIn(left, maxOf(left, right - w))
                params.topMargin = (params.topMargin + (event.y - lastY).toInt()).coerceIn(top, maxOf(top, bottom - h))
                lastX = event.x
                lastY = event.y
                view.layoutParams = params
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragged = null
                onDragEnd?.invoke()
            }
        }
        return true
    }
}
