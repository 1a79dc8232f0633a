/*
 * Builds the anchor-side cloud game view. It places the game render view and a draggable camera
 * window over the live layout, and converts window positions between screen pixels and a 1080x1920
 * game coordinate space. It also turns game errors into log entries and restart dialogs.
 * mPresenter is lateinit, so setAnchorCallback must run before addCameraView, any drag end, window
 * update or error handling. Window sizes arrive as WindowParams in 1080-wide units, are applied as
 * layout params on the UI thread by postWindowLayout, and are read back through gameBounds to
 * report to the presenter.
 */
package com.talvetra.molive.social.live.component.cloudgame.anchor

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.talvetra.autotracker.android.sdk.MomoAutoTrackerHelper
import com.talvetra.molive.api.beans.WindowParams
import com.talvetra.molive.common.settings.LiveSettingsConfig
import com.talvetra.molive.foundation.eventcenter.bus.EventBus
import com.talvetra.molive.foundation.eventcenter.event.CloudGameGestureTouchEvent
import com.talvetra.molive.foundation.log.Logger
import com.talvetra.molive.foundation.util.MoliveKit
import com.talvetra.molive.foundation.util.ThreadUtils
import com.talvetra.molive.foundation.util.UrlUtils
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.gui.common.view.MoliveImageView
import com.talvetra.molive.gui.common.view.dialog.CloudGameErrorDialog
import com.talvetra.molive.social.SocialViewUtils
import com.talvetra.molive.social.live.component.cloudgame.CloudGameLogger
import com.talvetra.molive.social.live.component.cloudgame.CloudGamePluginFinder
import com.talvetra.molive.social.live.component.cloudgame.game.CloudGameManager
import com.talvetra.molive.social.live.component.cloudgame.game.ErrorType
import com.talvetra.molive.social.live.component.cloudgame.view.CloudGameWindowView
import com.talvetra.molive.social.live.component.cloudgame.view.DragContainerView
import com.talvetra.molive.social.live.component.cloudgame.view.GameSelectPopup
import com.talvetra.molive.social.live.component.ftpalaudio.util.FtpalLayoutUtils
import java.lang.ref.WeakReference

/**
 * The superclass call and windowView both dereference liveActivity?.nomalActivity with !!, so a
 * null activity throws NullPointerException during construction.
 */
class CloudGameAnchorView2(val liveActivity: ILiveActivity?, viewHolder: PhoneLiveViewHolder?, private val mGameManager: CloudGameManager) : CloudGameAnchorView(liveActivity?.nomalActivity!!, viewHolder), CloudGameAnchorView3 {

    /**
     * Only addCameraView assigns this, and the setter is private.
     */
    var cameraView: SurfaceView? = null
        private set
    private val windowView = CloudGameWindowView(liveActivity?.nomalActivity!!, 1)
    /**
     * Drag bounds are computed once here from computeDisplayRect. On fold screens that rect is all
     * zeros, and the bounds stay that way.
     */
    private val dragContainer = DragContainerView(MoliveKit.getAppContext()).apply {
        val dragContainerRect = computeDisplayRect()
        logDebug("dragContainerView rect=$dragContainerRect")
        setDragBounds(dragContainerRect.left, dragContainerRect.top, dragContainerRect.right, dragContainerRect.bottom)
    }
    private val coverImage = MoliveImageView(liveActivity?.nomalActivity)
    private lateinit var mPresenter: AnchorWindowCallback

    init {
        // After each drag, the window's new position is converted by gameBounds into 1080-based
        // coordinates and pushed to the presenter.
        dragContainer.setOnDragEnd {
            mPresenter.setWindowRect(gameBounds)
        }
        // Only the camera window's layout may be dragged; any other child is filtered out.
        dragContainer.setDragFilter {
            it == windowView.windowLayout
        }
        // Every touch on the layout goes to the game manager and the event bus. Returning true
        // consumes it, so views behind the layout never receive it.
        layout.setOnTouchListener { _, event ->
            mGameManager.onTouchEvent(event)
            EventBus.post(CloudGameGestureTouchEvent(event))
            true
        }
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
        // Width and left offset come from the media rect, while height -1 (MATCH_PARENT) and a
        // zero top margin stretch the cover over the full media height. Index 0 keeps it behind
        // existing media children.
        val frame = computeMediaRect()
        val params = FtpalLayoutUtils.toLayoutParams(frame)
        params.height = -1
        params.topMargin = 0
        viewHolder?.layoutMedia?.addView(coverImage, 0, params)
    }

    /**
     * Maps error types to log keys. Types not listed here, such as ROOM_ERROR, fall back to
     * "cloud_game_error" in errorMessageOf.
     */
    private val errorMessages = mapOf(
            ErrorType.INIT_FAIL to "cloud_game_init_fail",
            ErrorType.SESSION_FAIL to "cloud_game_session_fail",
            ErrorType.START_GAME_FAIL to "cloud_game_start_game_fail",
            ErrorType.DATA_CHANNEL_ERROR to "cloud_game_data_channel_error",
            ErrorType.START_GAME_STREAM_FAIL to "cloud_game_start_game_stream_fail",
            ErrorType.START_MIX_FAIL to "cloud_game_start_mix_fail"
    )

    override val containerView: FrameLayout
        get() = layout

    /**
     * Converts the camera window's on-screen rect into 1080-wide game coordinates, scaling by
     * width only. Example: layout width 540 gives ratio 2, so a rect (400,300,600,450) becomes
     * (800,600,1200,900). The right edge exceeds 1080, so the rect shifts left by 120 to
     * (680,600,1080,900).
     */
    override val gameBounds: Rect
        get() {
            val bounds = Rect(0, 0, 1080, 1920)
            val view = windowView.windowLayout
            // Without margin layout params or a convertible rect, the whole 1080x1920 area is
            // returned.
            val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return bounds
            val rect = FtpalLayoutUtils.toRect(params) ?: return bounds
            // Makes the rect relative to the top of the 16:9 display area instead of the layout.
            rect.offset(0, -computeDisplayRect().top)
            val ratio = 1080f / layout.width
            val result = Rect(
                    (rect.left * ratio).toInt(),
                    (rect.top * ratio).toInt(),
                    (rect.right * ratio).toInt(),
                    (rect.bottom * ratio).toInt()
            )

            // Each clamp shifts the rect without resizing it. The right and bottom checks run
            // last, so they decide the final position when a rect overflows both sides.
            if (result.left < bounds.left) {
                result.offset(-result.left, 0)
            }

            if (result.top < bounds.top) {
                result.offset(0, -result.top)
            }

            if (result.right > bounds.right) {
                result.offset(bounds.right - result.right, 0)
            }
            if (result.bottom > bounds.bottom) {
                result.offset(0, bounds.bottom - result.bottom)
            }

            return result
        }

    /**
     * The drag container is detached and re-added at index 0, filling the layout, so repeated
     * calls do not add it twice. The window's size comes from the presenter's WindowParams.
     */
    override fun addCameraView(cameraView: SurfaceView) {
        Logger.d("CloudGame", "addCameraView")
        this.cameraView = cameraView
        SocialViewUtils.removeFromParent(dragContainer)
        layout.addView(dragContainer, 0, FrameLayout.LayoutParams(-1, -1))

        val params = buildWindowLayoutParams()
        windowView.setCameraView(cameraView)
        dragContainer.addView(windowView.windowLayout, params)
        // Tapping the camera window opens a game picker fed by the plugin's text and covers. The
        // chosen WindowParams resize the window through updateWindow.
        windowView.windowLayout?.setOnClickListener {
            MomoAutoTrackerHelper.trackViewOnClick(it)
            val popupWindow = GameSelectPopup(liveActivity?.nomalActivity)
            val gameManage = CloudGamePluginFinder.find(liveActivity)
            val games = gameManage?.text
            val covers = gameManage?.covers
            popupWindow.setData(games, covers)
            popupWindow.setOnSelectListener { win -> win?.let { updateWindow(it) } }
            popupWindow.show(liveActivity?.nomalActivity?.window?.decorView)
        }
    }

    override fun setAnchorCallback(presenter: AnchorWindowCallback) {
        this.mPresenter = presenter
    }

    override fun setGameBackground(url: String) {
        coverImage.setImageURI(UrlUtils.toUri(url))
    }

    /**
     * The game view is inserted at index 0 behind the other children. bringToFront then raises the
     * camera window within its drag container.
     */
    override fun addGameView(id: String, view: View?) {
        if (view == null) return
        SocialViewUtils.removeFromParent(view)
        layout.addView(view, 0, FrameLayout.LayoutParams(-1, -1))
        windowView.windowLayout?.bringToFront()
    }

    override fun updateGameRoom(id: String, fullMode: Boolean) {
        // Sends the current window bounds so the presenter can set up the game with the window's
        // present placement.
        val windowRect: Rect = gameBounds
        mPresenter.showGame(id, windowRect, fullMode)
    }

    private fun errorMessageOf(type: ErrorType): String {
        return errorMessages[type] ?: "cloud_game_error"
    }

    /**
     * Detaches the layout and cover image, then dismisses any error dialogs that have not been
     * garbage-collected.
     */
    override fun release() {
        super.release()
        SocialViewUtils.removeFromParent(layout)
        SocialViewUtils.removeFromParent(coverImage)
        for (dialogRef in dialogs) {
            val dialog = dialogRef.get()
            dialog?.dismiss()
        }
        dialogs.clear()
    }

    /**
     * Weak references let a shown dialog be collected without waiting for release.
     */
    private val dialogs = ArrayList<WeakReference<Dialog>>()

    override fun handleError(id: String, rtcProvider: Int, type: ErrorType, msg: String?) {
        //游戏运行出错
        Logger.e("CloudGame", "handleError $id -> $type")
        CloudGameLogger.log(errorMessageOf(type), id, msg)
        // ROOM_ERROR shows no dialog. It waits for the presenter's game-switch result, and a false
        // result re-enters handleError, which registers the callback again.
        if (type == ErrorType.ROOM_ERROR) {
            mPresenter.setGameSwitchCallback {
                if (!it) {
                    CloudGameLogger.log("cloud_game_error", id, "destroyGameRoom fail, handleError again. " +
                            " type:$type,msg:$msg")
                    handleError(id, rtcProvider, type, msg)
                }
            }
        } else {

            // Deferred recovery, run only when the user confirms the dialog.
            val action = {
                when (type) {
                    ErrorType.INIT_FAIL,
                    ErrorType.SESSION_FAIL,
                    ErrorType.START_GAME_FAIL,
                    ErrorType.DATA_CHANNEL_ERROR   -> {
                        //销毁房间重新开始
                        CloudGameLogger.log("cloud_game_error", id, "action stopGame type:$type.")
                        // Stops the room, then restarts on success. A failed stop re-enters
                        // handleError, which shows a new dialog.
                        mGameManager.stopGame(id, rtcProvider) { success, id ->
                            if (success) {
                                mGameManager.startGame(id, rtcProvider)
                            } else {
                                handleError(id, rtcProvider, type, msg)
                            }
                        }
                    }
                    ErrorType.ROOM_ERROR           -> {
                        CloudGameLogger.log("cloud_game_error", id, "action stopGame type:$type.")
                        mGameManager.stopGame(id, rtcProvider) { success, id ->
                            if (success) {
                                mGameManager.startGame(id, rtcProvider)
                            } else {
                                handleError(id, rtcProvider, type, msg)
                            }
                        }
                    }
                    // Retries the stream start without stopping the room.
                    ErrorType.START_GAME_STREAM_FAIL -> {
                        CloudGameLogger.log("cloud_game_error", id, "action onGameStart START_GAME_STREAM_FAIL")
                        mGameManager.onGameStart(id, rtcProvider)
                    }
                    // Recovers a mixing failure by sending the current window bounds to the
                    // presenter again.
                    ErrorType.START_MIX_FAIL       -> {
                        CloudGameLogger.log("cloud_game_error", id, "action onGameStart START_MIX_FAIL")
                        mPresenter.setPreviewRect(gameBounds)
                    }
                    else                           -> {
                    }
                }
            }

            // The first button exits by waiting for a game-switch result and retries handleError
            // if it is false. The second button runs action.
            val dialog = CloudGameErrorDialog.create(liveActivity?.nomalActivity,
                    "游戏运行出错", "是否重新启动游戏？",
                    "退出",
                    "确认",
                    DialogInterface.OnClickListener { dialog, which ->
                        MomoAutoTrackerHelper.trackDialog(dialog, which)
                        CloudGameLogger.log("cloud_game_error", id, "弹窗退出")
                        mPresenter.setGameSwitchCallback {
                            if (!it) {
                                handleError(id, rtcProvider, type, msg)
                            }

                        }
                    },
                    DialogInterface.OnClickListener { dialog, which ->
                        MomoAutoTrackerHelper.trackDialog(dialog, which)
                        action()
                    })
            // The dialog cannot be dismissed by touching outside it, so the user must pick one of
            // the two buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            CloudGameLogger.log("cloud_game_error", id, "弹窗显示 msg:$msg")
            // Kept so release can dismiss the dialog.
            dialogs.add(WeakReference(dialog))
        }

    }

    /**
     * Only right and bottom overflow are pulled back. Example: height 1920, window height 400,
     * topMargin 1700 and display top 60 give 1520 + 60 = 1580. The display top is added only in
     * this overflow case.
     */
    private fun clampLayoutParams(params: ViewGroup.MarginLayoutParams, width: Int, height: Int, displayRect: Rect) {
        if (params.leftMargin + params.width > width) {
            params.leftMargin = width - params.width
        }

        if (params.topMargin + params.height > height) {
            params.topMargin = height - params.height
            params.topMargin += displayRect.top
        }
    }

    /**
     * Applies the new window size and reports the resulting bounds to the presenter, in the same
     * way as the picker path through updateWindow.
     */
    override fun setWindowParams(windowParam: WindowParams) {
        postWindowLayout(windowParam)
        mPresenter.updateWindow(windowParam, gameBounds)
    }

    private fun logDebug(msg: String) {
        Logger.d("CloudGame_GameView", msg)
    }

    private fun updateWindow(windowParam: WindowParams) {
        postWindowLayout(windowParam)
        mPresenter.updateWindow(windowParam, gameBounds)
    }

    /**
     * Layout changes must happen on the UI thread, so the work is posted there. The same runnable
     * also updates the plugin's text.
     */
    private fun postWindowLayout(windowParam: WindowParams) {
        ThreadUtils.runOnUiThread(Runnable {
            CloudGamePluginFinder.find(liveActivity)?.apply {
                text = windowParam.text
            }

            val view = windowView.windowLayout
            val params = view?.layoutParams as ViewGroup.MarginLayoutParams

            // 只按宽度进行缩放
            val widthInRatio = windowParam.width / 1080.0f * layout.width
            params.width = widthInRatio.toInt()

            val ratio = (windowParam.height * 1.0f / windowParam.width)
            params.height = (params.width * ratio).toInt()

            val displayRect = computeDisplayRect()

            // An all-zero display rect is the fold-screen result from computeDisplayRect. The drag
            // container's size is used in its place.
            if (displayRect.bottom == 0 && displayRect.right == 0 && displayRect.left == 0 && displayRect.top == 0) {
                displayRect.bottom = dragContainer.height
                displayRect.right = dragContainer.width
            }

            clampLayoutParams(params, displayRect.right - displayRect.left, displayRect.bottom - displayRect.top, displayRect)

            windowView.windowLayout?.apply {
                layoutParams = params
            }
        })

    }

    /**
     * Unlike postWindowLayout, this scales against the display width rather than the layout width.
     */
    private fun calculateWindowSize(params: WindowParams): Pair<Int, Int> {
        // 只 Fit width
        val width: Int = (params.width / 1080.0f * MoliveKit.getDisplayWidth()).toInt()
        val height: Int = (width * ((1.0f * params.height) / params.width)).toInt()
        return Pair(width, height)
    }

    private fun buildWindowLayoutParams(): FrameLayout.LayoutParams {
        val screenWidth = MoliveKit.getDisplayWidth()

        val windowSize = calculateWindowSize(mPresenter.getWindowParams())
        val windowWidth = windowSize.first
        val windowHeight = windowSize.second


        return FrameLayout.LayoutParams(windowWidth, windowHeight).apply {
            // Places the window one and a half widths from the right edge. Example: screen 1080
            // and width 200 give leftMargin 780, leaving a 100 px gap on the right.
            leftMargin = (screenWidth - windowWidth - windowWidth * 0.5f).toInt()
            topMargin = MoliveKit.dpToPx(100f)
        }
    }

    /**
     * Fold screens get a 9:16 width derived from the media height. Other screens get a 16:9 height
     * derived from the width. Either rect is centered. Example: width 1080 gives h 1920, and a
     * media height of 2160 gives top 120.
     */
    private fun computeMediaRect(): Rect {
        val screenWidth = MoliveKit.getScreenWidth()
        val height = viewHolder?.layoutMedia?.height ?: MoliveKit.getScreenHeight()
        val w: Int
        val h: Int
        if (LiveSettingsConfig.isFoldScreen()) {
            w = (height * 9.0f / 16).toInt()
            h = height
        } else {
            h = (screenWidth * 16 / 9.0f).toInt()
            w = screenWidth
        }
        val top = (height - h) / 2
        val left = (screenWidth - w) / 2
        return Rect(left, top, left + w, top + h)
    }

    /**
     * Non-fold screens use the same 16:9 centering as computeMediaRect. left is always 0 because
     * the screen width is subtracted from itself.
     */
    private fun computeDisplayRect(): Rect {
        val screenWidth = MoliveKit.getScreenWidth()
        val height = viewHolder?.layoutMedia?.height ?: MoliveKit.getScreenHeight()
        if (LiveSettingsConfig.isFoldScreen()) {
            return Rect(0, 0, 0, 0)
        } else {
            val h = (screenWidth * 16 / 9.0f).toInt()
            val top = (height - h) / 2
            val left = (MoliveKit.getScreenWidth() - screenWidth) / 2
            return Rect(left, top, screenWidth + left, h + top)
        }
    }
}
