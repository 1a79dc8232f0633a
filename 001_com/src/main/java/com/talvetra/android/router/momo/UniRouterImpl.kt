/*
 * Routes universe-feature requests to the app's shared singletons: image compression, a fixed
 * video-recorder setup, a background refresh of the universe user, closing chat screens, the
 * main-tab bubble and the current universe user's fields. The class holds no state of its own.
 * Each call reads or changes shared objects such as lifecycleStack, UniverseUserManager,
 * TabBubbleManager and AppSession, so results depend on their state at call time. The key
 * properties return fixed strings, and two pairs share a value.
 */
package com.talvetra.android.router.momo

import android.app.Activity
import android.content.Context
import com.talvetra.android.mm.kobalt.domain.fx.None
import com.talvetra.android.mm.kobalt.domain.fx.RequestFactory
import com.talvetra.android.mm.kobalt.domain.fx.Some
import com.talvetra.android.momo.feed.R
import com.talvetra.framework.utils.ResourceUtils
import com.talvetra.mmutil.task.TaskDispatchers
import com.talvetra.momo.AppLifecycle.lifecycleStack
import com.talvetra.momo.AppSession
import com.talvetra.momo.agora.mr.conflictHelper.ConflictHelper
import com.talvetra.momo.agora.mr.conflictHelper.VideoConflictConfig
import com.talvetra.momo.home.manager.TabBubbleManager
import com.talvetra.momo.moment.activity.VideoRecordAndEditActivity
import com.talvetra.momo.moment.mvp.VideoInfoTransBean
import com.talvetra.momo.multpic.utils.ImageCompressor
import com.talvetra.momo.mvp.maintab.mainbubble.MainBubbleManager
import com.talvetra.momo.mvp.maintab.mainbubble.UniverseBubbleHelper
import com.talvetra.momo.universe.UniverseUserManager
import com.talvetra.momo.universe.audio.data.api.AudioApiProvider
import com.talvetra.momo.universe.chatpage.presentation.UniChatActivity
import com.talvetra.momo.universe.user.response.toModel
import com.cosmos.mdlog.MDLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Stack

class UniRouterImpl : UniRouter {
    override val actionName: String
        get() = "actions.message.status"

    /**
     * Passes every argument straight to ImageCompressor and returns its nullable result unchanged.
     */
    override fun compressImage(srcPath: String, destFileName: String, maxWidth: Int, maxSize: Int, context: Context?): String? {
        return ImageCompressor.compress(srcPath, destFileName, maxWidth, maxSize, context)
    }

    /**
     * Every recorder option is a constant set here, so a change to any value applies to every
     * caller. The caller's requestCode is passed through to the activity start.
     */
    override fun openVideoRecordAndEdit(context: Context, requestCode: Int) {
        val bean = VideoInfoTransBean()
        bean.state = 1
        bean.showAlbum = false
        bean.mode = 3
        bean.defaultTab = 0
        bean.selectedPosition = -1
        bean.cancelText = "取消"
        bean.maxSeconds = 18
        bean.showCancel = true
        bean.showFilter = false
        bean.showSend = true
        bean.maxDuration = 10
        bean.minDuration = 5
        bean.setShowTopBar(false)
        bean.sendText = "发送"
        // The colours are resolved through ResourceUtils on each call, not cached.
        bean.sendButtonColor = ResourceUtils.getColor(R.color.color_4E7FFF)
        bean.recordBackgroundRes = R.drawable.uni_video_camera_background
        bean.muteIconRes = R.drawable.uni_video_camera_mute
        bean.thinIconRes = R.drawable.uni_video_camera_thin_icon
        bean.showBeauty = false
        bean.progressColor = ResourceUtils.getColor(R.color.color_4E7FFF)
        bean.textColor = ResourceUtils.getColor(R.color.white)
        bean.sourceType = 1
        bean.showTips = false
        bean.showWatermark = false

        VideoRecordAndEditActivity.start(context, bean, requestCode)
    }

    /**
     * Reports false when the response or its universe user is null, or on any thrown error;
     * otherwise the callback is handed to saveUser. Those false calls run inside the coroutine on
     * TaskDispatchers.getDispatcher(), not on the caller's thread.
     */
    override fun updateUniUser(callBack: (Boolean) -> Unit) {
        GlobalScope.launch(TaskDispatchers.getDispatcher()) {
            try {
                val self = AudioApiProvider.api().fetchLoadingBean()
                if (self == null || self.universeUser == null) {
                    callBack(false)
                    return@launch
                }
                val uniUser = self.universeUser?.toModel()
                uniUser?.apply {
                    // The fetched user is flagged as host before saveUser, which then receives the
                    // caller's callback to report the outcome.
                    this.host = true
                    UniverseUserManager.saveUser(this, callBack)
                }
            } catch (e: Throwable) {
                // The error is logged under a fixed tag, and then the caller gets false.
                MDLog.printErrStackTrace("UniverseFeedLuaFragment", e)
                callBack(false)
            }
        }
    }

    /**
     * Finishes every UniChatActivity whose remote id differs from remoteId, plus every non-chat
     * activity that comes after the first chat screen in lifecycleStack order. The matching chat
     * stays open. For example, with [Main, Chat(A), Profile, Chat(B)] and remoteId "B", Main is
     * kept because it comes before any chat. Chat(A) and Profile are collected, and Chat(B) is
     * kept, so the method returns false.
     */
    override fun finishChatsExcept(remoteId: String): Boolean {
        val activityStack = lifecycleStack
        val suitActivityStack = Stack<Activity>()
        var shouldUpdateUser = true
        var foundSuitItem = false
        for (item in activityStack) {
            val activity = item as Activity
            // This check runs before the chat check and skips chat activities, so no activity is
            // pushed twice.
            if (foundSuitItem && activity !is UniChatActivity) {
                suitActivityStack.push(activity)
            }

            if (activity is UniChatActivity) {
                if (activity.chatSession().remoteId() != remoteId) {
                    suitActivityStack.push(activity)
                } else {
                    shouldUpdateUser = false
                }
                foundSuitItem = true
            }
        }
        // Popping the stack finishes activities in the reverse of the order they were collected,
        // so later screens close first.
        while (!suitActivityStack.empty()) {
            val activity = suitActivityStack.pop()
            activity.finish()
        }
        // Returns true only when no open chat matched remoteId.
        return shouldUpdateUser
    }

    override val stypeKey: String
        get() = "stype"

    override val msgIdKey: String
        get() = "msgid"

    override val remoteUserIdKey: String
        get() = "remoteuserid"

    override val msgSuccessKey: String
        get() = "msgsuccess"

    override val msgFailedKey: String
        get() = "msgfailed"

    override val msgSendingKey: String
        get() = "msgsending"

    override val msgReadedKey: String
        get() = "msgreaded"

    override val msgDistanceKey: String
        get() = "msgdistance"

    override val messageArrayKey: String
        get() = "messagearray"

    /**
     * Returns the same "msgid" as msgIdKey.
     */
    override val messageIdKey: String
        get() = "msgid"

    /**
     * Returns the same "remoteuserid" as remoteUserIdKey.
     */
    override val remoteUserIdAltKey: String
        get() = "remoteuserid"

    override fun updateMainBubble() {
        // The universe bubble is wrapped as None or Some. None removes the bubble, and Some
        // supplies the cover string.
        val data = RequestFactory.from(TabBubbleManager.getBubble("universe"))
        when (data) {
            is None -> {
                UniverseBubbleHelper.removeBubble()
            }
            is Some -> {
                val cover = data.value() as String
                UniverseBubbleHelper.updateBubble(cover)
            }
        }
        // Runs after either branch, so the current bubble is shown again with the updated state.
        MainBubbleManager.show(MainBubbleManager.current())
    }

    override fun resetMessageTab() {
        AppSession.resetMessageTab()
    }

    override fun resetFeedTab() {
        AppSession.resetFeedTab()
    }

    /**
     * Each of the three user getters reads UniverseUserManager's current user on every access and
     * returns null when there is none.
     */
    override val uniUid: String?
        get() {
            val uni = UniverseUserManager.getCurrentUser()
            return uni?.uid
        }

    override val uniNickName: String?
        get() {
            val uni = UniverseUserManager.getCurrentUser()
            return uni?.nickName
        }

    override val uniAvatar: String?
        get() {
            val uni = UniverseUserManager.getCurrentUser()
            return uni?.avatar
        }

    /**
     * Reports busy when ConflictHelper finds a conflict for the UNI_FM business type.
     */
    override fun isUniFmBusy(): Boolean {
        return ConflictHelper.hasConflict(VideoConflictConfig.BusinessType.UNI_FM)
    }

}
