/*
 * Builds one tappable row per option each time data is set, colouring the row whose text equals
 * the selected text. A tap hands that option to the listener and then dismisses the popup. Rows
 * exist only after setData, and show places the popup at the bottom of the anchor's window.
 */
package com.talvetra.molive.social.live.component.cloudgame.view

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.talvetra.molive.api.beans.WindowParams

/**
 * Lists the camera window sizes to pick from (the one shown marked); a pick is handed to the
 * select listener and closes the list.
 */
class GameSelectPopup(private val activity: Activity?) : PopupWindow(activity) {
    private val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private var onSelect: ((WindowParams?) -> Unit)? = null

    init {
        contentView = list
        isFocusable = true
    }

    fun setData(selected: String?, options: List<WindowParams>?) {
        // Old rows are dropped first, so repeated calls do not stack up; null options leave the
        // list empty.
        list.removeAllViews()
        options?.forEach { option ->
            list.addView(TextView(activity).apply {
                text = option.text
                setPadding(32, 24, 32, 24)
                setTextColor(if (option.text == selected) Color.YELLOW else Color.WHITE)
                setBackgroundColor(Color.DKGRAY)
                setOnClickListener {
                    onSelect?.invoke(option)
                    dismiss()
                }
            })
        }
    }

    fun setOnSelectListener(onSelect: (WindowParams?) -> Unit) {
        this.onSelect = onSelect
    }

    fun show(anchor: View?) {
        anchor ?: return
        // The offsets are zero, so the popup sits flush with the bottom edge.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }
}
