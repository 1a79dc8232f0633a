/*
 * Shows a draggable debug panel as a system overlay on top of other apps, listing strings for a
 * download queue, finished items and page paths. The three lists live in the companion, so each
 * new window's adapters wrap the same data and earlier entries are still shown after the panel is
 * recreated. show() creates the window and replaces any earlier one. The public add, remove and
 * refresh methods do nothing when prediction is disabled; otherwise they change a list on the main
 * thread and then notify its adapter. Buttons switch between the two list views, hide the content
 * area, or turn the delay setting on and off.
 */
package com.talvetra.android.fep.prediction

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import com.cosmos.mdlog.MDLog
import com.talvetra.framework.storage.kv.KV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The constructor is private, so show() is the only place in this file that creates a window, and
 * the view is attached as soon as it is constructed.
 */
class FepDebugWindow private constructor(context: Context) {

    private var windowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    private var rootView: View? = null
    private var listsRow: LinearLayout? = null
    private var downloadListView: ListView? = null
    private var finishedListView: ListView? = null
    private var contentLayout: FrameLayout? = null
    private var pathListView: ListView? = null
    private var downloadAdapter: ArrayAdapter<String>? = null
    private var finishedAdapter: ArrayAdapter<String>? = null
    private var pathAdapter: ArrayAdapter<String>? = null

    companion object {
        /**
         * Only show() assigns this, so callers reach the current window through it and get null
         * until a window has been created.
         */
        var instance: FepDebugWindow? = null
            private set

        /**
         * Drag state is kept in the companion, so all windows share it. It is written on touch
         * down and read on move.
         */
        private var touchStartRawX = 0f
        private var touchStartRawY = 0f
        private var windowStartX = 0
        private var windowStartY = 0

        private val downloadItems: MutableList<String> = mutableListOf()
        private val finishedItems: MutableList<String> = mutableListOf()
        private val pathItems: MutableList<String> = mutableListOf()

        private const val delayDownloadTag = "Fep_Predicticon_delayDownload"

        /**
         * Returns the key that toggleDelayDownload writes the delay setting under.
         */
        fun getTag(): String {
            return delayDownloadTag
        }


        fun show(context: Context) {
            if (PredictionConfig.enabled) {

                // Without overlay permission, no window is created. The system settings screen is
                // opened instead, and show() must be called again once permission is granted. In
                // this branch the context has to be an Activity.
                if (!Settings.canDrawOverlays(context)) {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${context.packageName}")
                    )
                    (context as Activity).startActivityForResult(intent, 1001)
                } else {
                    // Removes the previous window's view before building a new one, so two panels
                    // are never attached at the same time.
                    instance?.let { old -> old.rootView?.let { old.windowManager.removeView(it) } }
                    instance = FepDebugWindow(context)
                }
            }
        }
    }

    init {
        // 设置 LayoutParams
        layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O onward, TYPE_APPLICATION_OVERLAY is the overlay type that apps are
            // allowed to use.
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }

        // Because the window is not focusable, key input still goes to the app underneath. Not
        // touch modal means touches outside the panel also reach the app underneath.
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Gravity is TOP or START, so layoutParams.x and y are offsets from the top left corner.
        // The drag code shifts those offsets.
        layoutParams.gravity = Gravity.TOP or Gravity.START

        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }


        // The content area has a fixed height of 600 px. It stacks the path list and the download
        // lists in one FrameLayout, and the toggles keep at most one of them visible.
        contentLayout = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                600
            )
            setBackgroundColor(Color.WHITE)
        }

        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(Color.WHITE)
        }

        val btnPathList = Button(context).apply {
            text = "页面路径"
            setOnClickListener {
                togglePathList()
            }
            row.addView(this)
            layoutParams =
                LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundColor(Color.parseColor("#FFD700"))
        }

        val btnListsRow = Button(context).apply {
            text = "下载队列"
            setOnClickListener {
                toggleListsRow()
            }
            layoutParams =
                LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundColor(Color.parseColor("#FFD700"))
        }
        row.addView(btnListsRow)

        val btnDelayDownload = Button(context).apply {
            text = "启用/禁用延时"
            setBackgroundColor(Color.parseColor("#EED9CF"))
            setOnClickListener { toggleDelayDownload() }
        }
        // This button only switches the content area between shown and hidden. The window and the
        // button row stay on screen.
        val btnClose = Button(context).apply {
            text = "关闭"
            setOnClickListener { toggleContent() }
            setBackgroundColor(Color.parseColor("#EED9CF"))
        }
        row.addView(btnDelayDownload)
        row.addView(btnClose)

        // The path list starts hidden, so the download and finished lists are what first show in
        // the content area.
        pathListView = ListView(context).apply {
            visibility = View.GONE
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        contentLayout?.addView(pathListView)
        pathAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, pathItems)
        pathListView?.adapter = pathAdapter

        downloadListView = ListView(context).apply {
            // The download list is 400 px wide and the finished list is 800 px wide, side by side
            // in one horizontal row.
            layoutParams = ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.parseColor("#D1E9FF"))
        }
        downloadAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, downloadItems)
        downloadListView?.adapter = downloadAdapter

        finishedListView = ListView(context).apply {
            layoutParams = ViewGroup.LayoutParams(800, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.parseColor("#EED9F1"))
        }

        listsRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(downloadListView)
            addView(finishedListView)
        }

        contentLayout?.addView(listsRow)

        finishedAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, finishedItems)
        finishedListView?.adapter = finishedAdapter

        root.addView(row)
        root.addView(contentLayout)

        rootView = root
        windowManager.addView(rootView, layoutParams)

        setupTouchDrag()
    }


    private fun setupTouchDrag() {
        rootView?.setOnTouchListener(object : View.OnTouchListener {
            // Moves the window by the distance the finger has travelled since touch down. For
            // example, with x=100 and rawX=300 at touch down, a move to rawX=350 sets x to 150.
            // Other actions return false, so they are not consumed here.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        windowStartX = layoutParams.x
                        windowStartY = layoutParams.y
                        touchStartRawX = event.rawX
                        touchStartRawY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        layoutParams.x = (windowStartX + (event.rawX - touchStartRawX)).toInt()
                        layoutParams.y = (windowStartY + (event.rawY - touchStartRawY)).toInt()
                        windowManager.updateViewLayout(rootView, layoutParams)
                    }
                    else -> return false
                }
                return true
            }
        })
    }

    private fun toggleContent() {
        contentLayout?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun toggleDelayDownload() {
        // Flips the in-memory flag and saves the new value under the same key, so the stored value
        // matches the flag.
        if (PredictionConfig.reportEnabled) {
            PredictionConfig.reportEnabled = false
            KV.saveValue(delayDownloadTag, false)
        } else {
            PredictionConfig.reportEnabled = true
            KV.saveValue(delayDownloadTag, true)
        }
    }

    private fun toggleListsRow() {
        // Hiding the path list first means only one list view is visible at a time. Pressing the
        // same button again hides both.
        pathListView?.visibility = View.GONE
        listsRow?.visibility =
            if (listsRow?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun togglePathList() {
        listsRow?.visibility = View.GONE
        pathListView?.visibility =
            if (pathListView?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun clearDownloadItems() {
        if (!PredictionConfig.enabled) {
            return
        }
        // List changes and adapter notifications run on the main thread, so callers may invoke
        // these methods from any thread.
        GlobalScope.launch(Dispatchers.Main) {
            downloadItems.clear()
            downloadAdapter?.notifyDataSetChanged()
        }
    }

    fun addPathItem(item: String) {
        if (!PredictionConfig.enabled) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Inserts at index 0, so the newest path is shown at the top.
            pathItems.add(0, item)
            pathAdapter?.notifyDataSetChanged()
        }
    }

    fun refreshFinishedItem(tag: String, item: String) {
        if (!PredictionConfig.enabled) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Every entry that contains the tag as a substring is replaced by the new item. If no
            // entry matches, nothing changes. Assigning by index is not a structural change, so it
            // is allowed during this iteration.
            finishedItems.forEachIndexed { index, s ->
                if (s.contains(tag)) {
                    finishedItems[index] = item
                }
            }
            finishedAdapter?.notifyDataSetChanged()
        }
    }

    fun addFinishedItem(item: String) {
        // This log line is written even when prediction is disabled. The second log line is
        // written only when the item is actually added.
        MDLog.i("FepPrediction", "start addFinishedItem $item")
        if (!PredictionConfig.enabled) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            MDLog.i("FepPrediction", "addFinishedItem $item")
            // Finished items are also inserted newest first.
            finishedItems.add(0, item)
            finishedAdapter?.notifyDataSetChanged()
        }
    }

    fun addDownloadItem(item: String) {
        if (!PredictionConfig.enabled) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Unlike the other lists, download items are appended to the end, so the queue reads
            // in the order items were added.
            downloadItems.add(item)
            downloadAdapter?.notifyDataSetChanged()
        }
    }

    fun removeDownloadItem(item: String) {
        if (!PredictionConfig.enabled) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Removes only the first equal entry, and does nothing if the item is absent.
            downloadItems.remove(item)
            downloadAdapter?.notifyDataSetChanged()
        }
    }

}
