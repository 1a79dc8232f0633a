/*
 * Drives the host side of a 24-hour room's mic link. The constructor registers seven push-event
 * subscribers and configures the PublishView for full-time mode. It then either plays an existing
 * room or starts publishing to create one. Server pushes, PublishView flow callbacks and menu
 * choices all lead into a few paths: goOnlineRoom connects and arms a 30 s timeout keyed by the
 * current user id, requestConnSuccess cancels that timeout, and closeOwnLink, sendLinkRequest or
 * exitRoom tear the link or room down. Results reach the UI through the single
 * FullTimeLinkListener, and release must be called to undo what the constructor registered.
 */
package com.talvetra.molive.social.live.component.ftPalV2.link

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.SurfaceView
import com.talvetra.autotracker.android.sdk.MomoAutoTrackerHelper
import com.talvetra.moarch.account.AccountManager
import com.talvetra.molive.api.CloseRoomRequest
import com.talvetra.molive.api.FullTimeAudioVoiceSettingsRequest
import com.talvetra.molive.api.FullTimeConnSuccessRequest
import com.talvetra.molive.api.FullTimeHostLinkVoiceSettingsRequest
import com.talvetra.molive.api.ResponseCallback
import com.talvetra.molive.api.beans.AgoraEntity
import com.talvetra.molive.api.beans.ConnectConnSuccessEntity
import com.talvetra.molive.api.beans.OfflineRoomEntity
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.common.config.RoomStateHelper
import com.talvetra.molive.common.config.UserConfigs
import com.talvetra.molive.connect.common.connect.ConnectCodec
import com.talvetra.molive.connect.common.connect.ConnectParams
import com.talvetra.molive.connect.common.connect.StatusHolder
import com.talvetra.molive.foundation.eventcenter.event.MuteStateEvent
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomCreateSuccess
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomLinkSetSlaveMute
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomLinkStarAgree
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomLinkStarRequestClose
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomLinkUserApply
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomProviderErr
import com.talvetra.molive.foundation.eventcenter.eventpb.PbLinkHeartBeatStop
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.EventSubscriber
import com.talvetra.molive.foundation.eventcenter.manager.EventCenter
import com.talvetra.molive.foundation.lifecycle.ActivityHolder
import com.talvetra.mmutil.task.MainThreadExecutor
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.molive.gui.activities.live.TransparentWebActivity
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.gui.activities.live.util.MediaStartLogManager
import com.talvetra.momo.android.view.dialog.DialogUtils
import com.talvetra.momo.android.view.dialog.ListSelectDialog
import com.talvetra.momo.android.view.dialog.OnItemSelectedListener
import com.talvetra.molive.impb.bean.DownProtos
import com.talvetra.molive.media.MediaReportLogManager
import com.talvetra.molive.media.callback.MediaLogCallback
import com.talvetra.molive.media.ext.log.MediaExtLog
import com.talvetra.molive.media.ext.model.ExtModelHolder
import com.talvetra.molive.media.ext.model.TypeConstant
import com.talvetra.molive.media.player.PlayerManager
import com.talvetra.molive.media.publish.PublishView
import com.talvetra.molive.sdk.R
import com.talvetra.molive.social.live.component.ftPalV2.data.PalData
import com.talvetra.molive.social.live.helper.LiveLinkHelper
import com.talvetra.molive.social.radio.media.pipeline.callback.FullTimeFlowListener
import com.talvetra.molive.statistic.trace.helper.TraceHelper
import com.talvetra.molive.statistic.trace.model.PublisherMsg

/**
 * 24小时房间连麦控制器。
 *
 * 处理连麦相关逻辑：发起/结束连麦、设置音量、网络状态、收发事件等。
 */
class FullTimeLinkController(
    val publishView: PublishView?,
    val component: AbsComponent<*>?,
    private val dataProvider: PalData,
    private val viewHolder: PhoneLiveViewHolder?
) : MediaLogCallback, PublishView.ConnectListener {

    /** 连麦事件回调 */
    interface FullTimeLinkListener {
        /**
         * Called when pushing starts or when the link connects.
         */
        fun onLinkStart()
        /**
         * Called after an offline event with a non-zero code, once the link has been closed with
         * the reported error code.
         */
        fun onLinkStop()
        /**
         * Receives the current user id and the mute mode from applyLinkMode when autoDecode is
         * true; mode 1 or 3 means muted.
         */
        fun onLinkRequest(uid: String?, type: Int)
        /**
         * Forwarded unchanged from PublishView's onChannelAdd.
         */
        fun onChannelAdded(uid: Int, view: SurfaceView)
        /**
         * Given the preview surface captured in init once the connection succeeds; it is null when
         * publishView was null.
         */
        fun onPreviewReady(view: SurfaceView?)
        /**
         * Receives what and arg2 from dispatchEvent unchanged.
         */
        fun onPublishEvent(arg1: Int, arg2: Int)
        /**
         * Asked by the timeout handler with the encrypted id looked up for a timed-out user; true
         * suppresses the network warning and removes that user's pending timeouts.
         */
        fun isHandled(uid: String): Boolean
    }

    // ========== 依赖 ==========
    private var listener: FullTimeLinkListener? = null
    /**
     * Shared by both menus; a new ListSelectDialog replaces it only when the previous one is not
     * showing.
     */
    private var menuDialog: ListSelectDialog? = null
    /**
     * Taken from dataProvider once at construction, while several methods read
     * dataProvider.profile directly, so the two can differ if either is reassigned.
     */
    var roomProfile: RoomProfile.DataEntity? = dataProvider.profile

    // ========== 子控制器 ==========
    val linkHelper = FtPalLinkController(component, dataProvider, viewHolder)

    // ========== 30s超时处理 ==========
    private val timeoutDelay = 30000L
    /**
     * Message what is the parsed user id and obj the id string, so scheduling and cancelling use
     * the same key; created without an explicit Looper, so it binds to the constructing thread's
     * looper.
     */
    private val timeoutHandler: Handler = DelayedMessageHandler()

    // ========== 连麦状态管理 ==========
    private val statusHolder = StatusHolder()
    /**
     * The setter runs its side effects on every assignment, even when the value is unchanged.
     */
    var linkStatus = 0
        set(status) {
            field = status
            // 100 直接上线，其余交由连麦状态处理
            if (status == 100) {
                // Status 100 goes online with connect type 100; starAgreeSubscriber also reads
                // this field to skip its toast in that case.
                goOnlineRoom(status)
            } else {
                // Every other status, including 0, goes to LiveLinkHelper with the shared
                // statusHolder and freshly built ConnectParams; release later reads statusHolder
                // to decide whether a pending apply must be cancelled.
                LiveLinkHelper.handleLinkStatus(
                    component?.getActivity(),
                    component as ActivityHolder?,
                    statusHolder,
                    roomProfile?.getRoomid(),
                    false,
                    status,
                    buildLinkConfig()
                )
            }
        }

    // ========== SurfaceView & Dialog ==========
    private var surfaceView: SurfaceView?
    private var endLiveDialog: DialogUtils? = null

    // ================================================================
    //  Event Subscribers
    // ================================================================

    private val createSuccessSubscriber = object : EventSubscriber<PbAllDayRoomCreateSuccess>() {
        override fun onEventMainThread(event: PbAllDayRoomCreateSuccess?) {
            // Status falls back to 0 when the event or its message is null.
            val entity = event?.getMsg() as DownProtos.Set.AllDayRoomCreateSuccess?
            val status = entity?.status ?: 0
            // Only status 1 counts as success; for example, a missing message gives 0, which shows
            // the failure toast and exits the room.
            onCreateRoomResult(status)
        }
    }

    private val providerErrSubscriber = object : EventSubscriber<PbAllDayRoomProviderErr>() {
        override fun onEventMainThread(event: PbAllDayRoomProviderErr?) {
            // Publishing stops before the dialog is requested, so the stream ends even if no
            // dialog appears because the activity is finishing.
            publishView?.stopPublish()
            val msg = event?.getMsg() as DownProtos.AllDayRoomProviderErr?
            val errorMsg = msg?.errorMsg
            // pushType 1 is kept by the dialog and reused as the connect type if the user picks
            // reconnect.
            showErrorDialog(1, errorMsg)
        }
    }

    private val heartBeatStopSubscriber = object : EventSubscriber<PbLinkHeartBeatStop>() {
        override fun onEventMainThread(event: PbLinkHeartBeatStop?) {
            val momoId = event?.getMomoId()
            // Reason code 6; ignored unless the stopped heartbeat belongs to the current user.
            closeOwnLink(momoId, 6)
        }
    }

    private val userApplySubscriber = object : EventSubscriber<PbAllDayRoomLinkUserApply>() {
        override fun onEventMainThread(event: PbAllDayRoomLinkUserApply?) {
            val applyId = event?.getMomoId()
            val applyMsg = event?.getMsg() as DownProtos.Link.AllDayRoomLink_UserApply?
            val slaveEncryId = applyMsg?.getSlaveEncryId()
            // Records the applicant's momo id to encrypted id mapping; DelayedMessageHandler later
            // reads it back through getEncryptId to ask the listener whether a timeout was
            // handled.
            ConnectCodec.getInstance().putEncryptId(applyId, slaveEncryId)
        }
    }

    private val requestCloseSubscriber = object : EventSubscriber<PbAllDayRoomLinkStarRequestClose>() {
        override fun onEventMainThread(event: PbAllDayRoomLinkStarRequestClose?) {
            // Switches publish mode with step 23 instead of the default 19 that the offline and
            // leave-host paths use.
            applyPublishConfig(1, 23)
        }
    }

    private val setSlaveMuteSubscriber = object : EventSubscriber<PbAllDayRoomLinkSetSlaveMute>() {
        override fun onEventMainThread(event: PbAllDayRoomLinkSetSlaveMute) {
            val entity = event.getMsg() as DownProtos.Link.AllDayRoomLink_SetSlaveMute
            val type = entity.getType()
            // Type 1 or 3 mutes the slave audio; any other value unmutes it.
            onMuteToggled(type)
        }
    }

    private val starAgreeSubscriber = object : EventSubscriber<PbAllDayRoomLinkStarAgree>() {
        override fun onEventMainThread(event: PbAllDayRoomLinkStarAgree) {
            // At status 100 the setter has already gone online, so the agree toast is skipped;
            // goOnlineRoom still runs again with the current status.
            if (linkStatus != 100) {
                Toaster.show(component?.getActivity()!!.getString(R.string.hani_connect_author_agree_connect))
            }
            goOnlineRoom(linkStatus)
        }
    }

    // ================================================================
    //  连麦流程生命周期
    // ================================================================

    private val fullTimeFlowListener = object : FullTimeFlowListener {
        override fun onPushStart() {
            // Unmutes and sets the slave level to 0.2 on the calling thread; only the event and
            // the listener call move to the main thread.
            setSlaveAudio(false)
            MainThreadExecutor.post(Runnable {
                // MuteStateEvent(2) is posted both when pushing starts and after an offline event
                // with a non-zero code.
                EventCenter.post(MuteStateEvent(2))
                listener?.onLinkStart()
            })
        }

        override fun onPushStop(type: Int) {
            // Once pushing stops, playback of the room resumes on the main thread.
            MainThreadExecutor.post(Runnable { linkHelper.startPlay() })
        }

        override fun onOffline(code: Int, entity: OfflineRoomEntity, errorCode: Int) {
            // Code 0 goes to the offline-confirm path and skips all the teardown below; any other
            // code closes the link with errorCode.
            if (code == 0) {
                handleOfflineRoom(entity)
                return
            }
            sendLinkRequest(errorCode)
            MainThreadExecutor.post(Runnable {
                listener?.onLinkStop()
                EventCenter.post(MuteStateEvent(2))
            })
            // Restores the same unmuted state at level 0.2 that setSlaveAudio(false) applies.
            publishView?.setSlaveMute(false)
            publishView?.setSlaveAudioLevel(0.2f)
        }

        override fun onCreateFailed(code: Int, msg: String) {
            // A creation failure leaves the room through exitRoom, which also sends the close-room
            // request.
            Toaster.show("开播失败")
            exitRoom()
        }

        override fun onConnected() {
            // Reporting success to the server is what cancels the 30 s timeout armed by
            // goOnlineRoom.
            requestConnSuccess()
            MainThreadExecutor.post(Runnable {
                listener?.onPreviewReady(surfaceView)
                listener?.onLinkStart()
            })
        }

        override fun onConnectFailed(type: Int, msg: String) {
            // Falls back to watching the room, then closes the link with reason 18.
            MainThreadExecutor.post(Runnable { linkHelper.startPlay() })
            sendLinkRequest(18)
        }

        override fun onReleased() {}
        override fun onError(code: Int, msg: String) {}
    }

    // ================================================================
    //  Init
    // ================================================================

    init {
        // 注册事件订阅
        createSuccessSubscriber.register()
        // The same seven subscribers registered here are unregistered in release, so adding one
        // means updating both places.
        providerErrSubscriber.register()
        heartBeatStopSubscriber.register()
        userApplySubscriber.register()
        setSlaveMuteSubscriber.register()
        starAgreeSubscriber.register()
        requestCloseSubscriber.register()

        // Captured once; onConnected later hands this same surface to the listener.
        surfaceView = publishView?.getPreviewSurface()
        publishView?.setBusinessMode(153)
        publishView?.setConnectListener(this)
        publishView?.setFullTimeRoom(true)
        publishView?.setFullTimeFlowListener(fullTimeFlowListener)

        // Defaults to 0 when roomProfile is null, and RoomStateHelper decides from this value
        // whether the room already exists.
        val masterLive = roomProfile?.getMaster_live() ?: 0
        if (RoomStateHelper.isRoomExisting(masterLive)) {
            MediaExtLog.getInstance().log(this.javaClass, "24小时房间已存在，进入观看", 100)
            // 房间已存在，进入观看
            val profileData = dataProvider.profile
            val fulltime = profileData?.getFulltime()
            // Playback starts unless the profile carries a fulltime block whose status is 2.
            if (profileData == null || fulltime == null || fulltime.getStatus() != 2) {
                linkHelper.startPlay()
            }
            // Closes the link with reason 20 while entering as a viewer.
            sendLinkRequest(20)
            listener?.onLinkStart()
        } else {
            MediaExtLog.getInstance().log(this.javaClass, "24小时房间不存在，开始创建", 100)
            // 房间不存在，创建房间
            val agora: AgoraEntity? = roomProfile?.getAgora()
            // push_type 1 selects the Agora pusher; any other value, or a missing agora block,
            // selects WEILA, and both pass 22 as the second argument.
            if (agora != null && agora.getPush_type() == 1) {
                publishView?.startPublish(TypeConstant.PusherType.AGORA, 22)
            } else {
                publishView?.startPublish(TypeConstant.PusherType.WEILA, 22)
            }
        }

        // Body detection stays off while full-time mode runs; release turns it back on, and resume
        // turns it off again.
        publishView?.setBodyDetect(false)
        publishView?.startFullTimeMode()
        // Registers this object as a MediaLogCallback so that dispatchEvent receives media events;
        // release unregisters it.
        MediaReportLogManager.getInstance().register(this)
    }

    // ================================================================
    //  事件回调
    // ================================================================

    override fun dispatchEvent(what: Int, arg2: Int) {
        listener?.onPublishEvent(what, arg2)
    }

    // ================================================================
    //  连麦操作
    // ================================================================

    fun onLinkClicked() {
        // Without a component there is no activity to host the menus.
        if (component == null) {
            return
        }
        // A null player, as left by goOnlineRoom after it releases playback, shows the offline
        // menu; otherwise the exit menu is shown.
        if (linkHelper.isPlayerNull()) {
            showOfflineMenu()
        } else {
            showExitMenu()
        }
    }

    /** 静音状态变化 */
    fun onMuteToggled(type: Int) {
        // Types 1 and 3 are the muted states, which is the same test applyLinkMode uses.
        val enabled = type == 1 || type == 3
        val tipResId = if (enabled) {
            R.string.hani_connect_host_set_mute
        } else {
            R.string.hani_connect_host_set_unmute
        }
        Toaster.showById(tipResId)
        // autoDecode is true, so the listener is also told the new mode.
        applyLinkMode(type, true)
    }

    /** 停止连麦 */
    override fun stopLink() {
        // Because publishing stops before the warning appears, the dialog's reconnect button must
        // start a fresh connect through goOnlineRoom.
        publishView?.stopPublish()
        showNetworkWarning()
    }

    /** 设置连麦静音模式 */
    fun applyLinkMode(mode: Int, autoDecode: Boolean) {
        val audioMute = mode == 1 || mode == 3
        // For example, mode 3 gives mute true at level 0.8, and mode 2 gives unmute at level 0.2.
        setSlaveAudio(audioMute)
        // Reports the mode to the server; HostLinkVoiceCallback adds no handling beyond the base
        // callback.
        requestHostLinkVoice(mode)
        if (autoDecode) {
            listener?.onLinkRequest(AccountManager.getInstance().getCurrentUserId(), mode)
        }
    }

    private fun setSlaveAudio(audioMute: Boolean) {
        if (publishView == null) return
        publishView.setSlaveMute(audioMute)
        // The level is always set together with the mute flag: 0.8 when muted, 0.2 otherwise.
        publishView.setSlaveAudioLevel(if (audioMute) 0.8f else 0.2f)
    }

    /** 连麦计时心跳 */
    override fun startHeartbeat() {
        val gVar = UserConfigs.getInstance()
        val cfg = gVar.getUserConfig()
        // When the config flag is on, this closes the current user's own link with reason 25;
        // otherwise it does nothing.
        if (cfg.isHeartbeatEnable()) {
            closeOwnLink(AccountManager.getInstance().getCurrentUserId(), 25)
        }
    }

    /** 移除30s超时 */
    fun cancelTimeout(uid: String?) {
        // Null or empty ids are ignored; any other id must parse as an Int, which gives the same
        // key that scheduleTimeout used.
        if (!TextUtils.isEmpty(uid)) {
            val key = Integer.parseInt(uid)
            // Removes every pending message with that what, so duplicates from repeated
            // goOnlineRoom calls are removed together.
            timeoutHandler.removeMessages(key)
        }
    }

    /** 关闭自己的连麦 */
    fun closeOwnLink(uid: String?, pushType: Int) {
        // Only the current user's own id triggers the close, so pushes about other users do
        // nothing here.
        if (TextUtils.isEmpty(uid) == false && uid == AccountManager.getInstance().getCurrentUserId()) {
            // stopLink also opens the network warning dialog before the close request is sent.
            stopLink()
            LiveLinkHelper.closeLink(
                dataProvider.profile?.getRoomid(),
                component as ActivityHolder?,
                pushType
            )
        }
    }

    // ================================================================
    //  连麦状态处理
    // ================================================================

    fun onCreateRoomResult(status: Int) {
        MediaExtLog.getInstance().log(this.javaClass, "createRoomSuccess->接受到服务器房间创建成功IM", 100)
        // 1 is the only success status; for example, 0 from a missing message leads to the failure
        // toast.
        if (status == 1) {
            // Going online after creation uses connect type 0.
            goOnlineRoom(0)
        } else {
            Toaster.show("开播失败")
            exitRoom()
        }
    }

    fun setListener(newListener: FullTimeLinkListener) {
        // Replaces any previous listener; release sets it back to null.
        this.listener = newListener
    }

    fun setLinkCallback(callback: FtPalLinkController.MicPositionListener) {
        // Mic position callbacks go straight to the sub-controller.
        linkHelper.setListener(callback)
    }

    fun release() {
        // Dismissing the dialog also clears the field, so a later showErrorDialog builds a new
        // dialog.
        dismissEndLiveDialog()
        createSuccessSubscriber.unregister()
        providerErrSubscriber.unregister()
        heartBeatStopSubscriber.unregister()
        userApplySubscriber.unregister()
        setSlaveMuteSubscriber.unregister()
        starAgreeSubscriber.unregister()
        requestCloseSubscriber.unregister()
        // A pending apply that LiveLinkHelper recorded in statusHolder is cancelled before
        // teardown.
        if (statusHolder.getStatus() == StatusHolder.Status.Apply) {
            sendLinkApply()
        }
        publishView?.setConnectListener(null)
        // Stops every player that PlayerManager holds, not only this controller's player.
        PlayerManager.getInstance().stopAll()
        // Undoes the setBodyDetect(false) calls made in init and resume.
        publishView?.setBodyDetect(true)
        publishView?.stopFullTimeMode()
        linkHelper.destroy()
        MediaReportLogManager.getInstance().unregister(this)
        listener = null
    }

    fun resume() {
        // Repeats the init settings after a pause.
        publishView?.setBodyDetect(false)
        publishView?.resumeFullTimeMode()
    }

    fun sendLinkRequest(errorCode: Int) {
        // Serves as the general close path with a reason code: for example, 20 when entering an
        // existing room, 18 on connect failure, and errorCode from offline events.
        LiveLinkHelper.closeLink(
            dataProvider.profile?.getRoomid(),
            component as ActivityHolder?,
            errorCode
        )
    }

    fun closeUserLink(momoId: String?, type: Int) {
        val roomid = dataProvider.profile?.getRoomid()
        // Closes another user's link in the room, unlike closeOwnLink.
        LiveLinkHelper.closeUserLink(roomid, momoId, type, component as ActivityHolder?)
    }

    /** 处理下线房间确认 */
    fun handleOfflineRoom(entity: OfflineRoomEntity?) {
        // Does nothing when the entity, its data or its confirm block is null.
        entity?.getData()?.getConfirm()?.let { confirm ->
            if (confirm.getStatus() == 1) {
                // Status 1 asks the host to confirm going offline first; the cancel button only
                // logs the click.
                val activity = component?.getActivity()
                DialogUtils.makeConfirm(
                    activity,
                    "直播间内没有其他主持人，是否确认下线？",
                    "下线",
                    "取消",
                    DialogInterface.OnClickListener { dialog, which ->
                        MomoAutoTrackerHelper.trackDialog(dialog, which)
                        // Confirming applies publish mode 1 with the default step 19.
                        applyPublishConfig()
                    },
                    OfflineCancelListener
                ).show()
            } else {
                // Any other confirm status goes offline without asking.
                applyPublishConfig()
            }
        }
    }

    fun showLeaveHostDialog(momoid: String?) {
        // Labels and listeners pair in order: the first button, labelled cancel, only logs the
        // click, and the second, labelled confirm, applies publish mode 1 with step 19.
        DialogUtils.makeConfirm(
            component?.getActivity(),
            "确认离开主持位吗？",
            "取消",
            "确认",
            LeaveHostCancelListener,
            DialogInterface.OnClickListener { dialog, which ->
                MomoAutoTrackerHelper.trackDialog(dialog, which)
                applyPublishConfig()
            }
        ).show()
    }

    // ================================================================
    //  内部：请求连麦状态配置映射
    // ================================================================

    fun goOnlineRoom(type: Int) {
        MediaExtLog.getInstance().debug(this.javaClass, "masterOnlineRoom 上线")
        // Releasing playback leaves the player null, which later makes onLinkClicked show the
        // offline menu.
        linkHelper.releasePlayer()
        // type becomes the connect type: 0 after room creation, 100 from the status setter, or the
        // dialog's pushType on reconnect.
        publishView?.startConnect(null, type)

        val userId = AccountManager.getInstance().getCurrentUserId()
        // The key is AccountManager.getInstance().getCurrentUserId() parsed as Int, so a non-numeric id throws.
        scheduleTimeout(userId)
    }

    /**
     * Rebuilt on each non-100 status change, so it reflects the current ids, settings and room id.
     */
    private fun buildLinkConfig() = ConnectParams().apply {
        switchMode = true
        dm = ""
        cm = ""
        hostId = dataProvider.hostId
        guestId = dataProvider.guestId
        showActions = dataProvider.settings?.getApply_show_actions()
        roomId = roomProfile?.getRoomid()
    }

    // ================================================================
    //  内部：请求麦位配置
    // ================================================================

    private fun requestHostLinkVoice(type: Int) {
        val roomid = dataProvider.profile?.getRoomid()
        val momoId = AccountManager.getInstance().getCurrentUserId()
        // Sent with the current user's id; response errors only reach the base callback.
        FullTimeHostLinkVoiceSettingsRequest(roomid, momoId, type)
            .postHeadSafe(HostLinkVoiceCallback())
    }

    fun requestAudioVoiceSettings(roomId: String?, momoId: String?, type: Int, status: Int) {
        // The base ResponseCallback receives the result, and nothing else reacts to it.
        FullTimeAudioVoiceSettingsRequest(roomId, momoId, type, status).postHeadSafe(ResponseCallback())
    }

    fun requestConnSuccess() {
        val roomId = dataProvider.profile?.getRoomid()
        // Without a room id, neither the request nor the timeout cancel happens, so the 30 s
        // timeout stays armed.
        if (roomId == null) return

        ExtModelHolder.getInstance().traceLogger.log("API_fulltime_link_conn_success", "")
        FullTimeConnSuccessRequest(dataProvider.profile?.getRoomid(), AccountManager.getInstance().getCurrentUserId())
            .holdBy(component as ActivityHolder?)
            .postHeadSafe(object : ResponseCallback<ConnectConnSuccessEntity>() {
                override fun onSuccess(entity: ConnectConnSuccessEntity?) {
                    super.onSuccess(entity)
                    ExtModelHolder.getInstance().traceLogger.log(
                        "API_fulltime_link_conn_success_callback", PublisherMsg.apiSuccess()
                    )
                    // Success cancels the timeout armed by goOnlineRoom.
                    cancelTimeout(AccountManager.getInstance().getCurrentUserId())
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    Toaster.show(msg)
                    ExtModelHolder.getInstance().traceLogger.log(
                        "API_fulltime_link_conn_success_callback",
                        PublisherMsg.apiError(code, msg, MediaStartLogManager.getInstance().isStartLiveError())
                    )
                    MediaStartLogManager.getInstance().startLiveError(
                        "API_fulltime_link_conn_success_callback||" + PublisherMsg.apiError(code, msg, MediaStartLogManager.getInstance().isStartLiveError())
                    )
                    // Errors cancel the timeout too, then show the warning at once instead of
                    // after 30 s.
                    cancelTimeout(AccountManager.getInstance().getCurrentUserId())
                    showNetworkWarning()
                }
            })
    }

    fun sendLinkApply() {
        val roomid = roomProfile?.getRoomid()
        // Cancels the apply for the guest id, not for the current user.
        val momoId = dataProvider.guestId
        LiveLinkHelper.cancelApply(roomid, momoId, statusHolder)
    }

    fun scheduleTimeout(uid: String?) {
        // uid must be a decimal Int string; for example, "10086" gives what 10086 and obj "10086",
        // and cancelTimeout parses the same way to remove it.
        val what = Integer.parseInt(uid)
        val message = Message.obtain()
        message.what = what
        message.obj = uid
        // After 30000 ms, DelayedMessageHandler decides whether to warn.
        timeoutHandler.sendMessageDelayed(message, timeoutDelay)
    }

    // ================================================================
    //  内部：连麦模式设置
    // ================================================================

    fun applyPublishConfig(type: Int = 1, step: Int = 19) {
        // The defaults 1 and 19 serve the offline and leave-host paths; the close-request push
        // uses step 23.
        publishView?.changePublishMode(type, step)
    }

    fun showNetworkWarning() {
        // pushType 0 means that reconnecting from this dialog goes online with connect type 0.
        showErrorDialog(0, "当前网络状况不佳，是否继续直播？")
    }

    fun showErrorDialog(pushType: Int, message: String?) {
        MainThreadExecutor.post(Runnable {
            // While a dialog is showing, further errors are dropped and their messages never
            // appear.
            if (endLiveDialog == null || !endLiveDialog!!.isShowing()) {
                // Nothing is shown for a finishing activity.
                if (component?.getActivity()?.isFinishing() == true) {
                    return@Runnable
                }
                // createEndLiveDialog also stores itself in endLiveDialog, so this assignment sets
                // the same object.
                endLiveDialog = createEndLiveDialog(component?.getActivity(), message, pushType)
                endLiveDialog?.setCanceledOnTouchOutside(false)
                endLiveDialog?.show()
            }
        })
    }

    // ================================================================
    //  内部：菜单与Dialog
    // ================================================================

    private fun createEndLiveDialog(activity: Activity?, message: String?, pushType: Int): DialogUtils {
        return DialogUtils.makeConfirm(
            activity,
            message,
            "结束直播",
            "尝试重连",
            DialogInterface.OnClickListener { dialog, which ->
                MomoAutoTrackerHelper.trackDialog(dialog, which)
                // Ending the live closes the room on the server and moves to the end-guide page.
                exitRoom()
                TraceHelper.getInstance().trace(7, "exit.room", 5.toString())
            },
            DialogInterface.OnClickListener { dialog, which ->
                MomoAutoTrackerHelper.trackDialog(dialog, which)
                // Reconnect reuses the pushType given to showErrorDialog as the connect type and
                // arms a new timeout.
                goOnlineRoom(pushType)
            }
        ).also { endLiveDialog = it }
    }

    private fun showExitMenu() {
        // Reopening while a menu is visible does nothing.
        if (menuDialog?.isShowing() == true) {
            return
        }

        val items = listOf("退出直播间", "结束直播")
        menuDialog = ListSelectDialog(component?.getActivity(), items.toTypedArray())
        menuDialog?.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                when (index) {
                    0 -> {
                        // 退出直播间
                        if (component != null && component.isAttached()) {
                            // Leaves the room screen without the close-room request that exitRoom
                            // sends; nothing happens when the component is detached.
                            component.getActivity()?.finish()
                        }
                    }
                    1 -> exitRoom()
                    else -> {}
                }
            }
        })
        menuDialog?.show()
    }

    private fun showOfflineMenu() {
        val items = listOf("下线", "结束直播")

        // Same duplicate guard as in showExitMenu, checked after the items are built.
        if (menuDialog?.isShowing() == true) return

        menuDialog = ListSelectDialog(component?.getActivity(), items.toTypedArray())
        menuDialog?.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                when (index) {
                    // Going offline asks for confirmation through showLeaveHostDialog; nothing
                    // happens without a publishView.
                    0 -> if (publishView != null) {
                        // 下线
                        showLeaveHostDialog(AccountManager.getInstance().getCurrentUserId())
                    }
                    // Both menus end the live the same way, through exitRoom.
                    1 -> exitRoom()
                    else -> {}
                }
            }
        })
        menuDialog?.show()
    }

    private fun dismissEndLiveDialog() {
        if (endLiveDialog != null && endLiveDialog!!.isShowing()) {
            endLiveDialog!!.dismiss()
        }
        // Cleared even when the dialog was not showing, so showErrorDialog builds a fresh dialog
        // next time.
        endLiveDialog = null
    }

    /** 关闭 */
    fun exitRoom() {
        // The close request is sent before the activity is finished.
        CloseRoomRequest.process(dataProvider.profile?.getRoomid())
        // finish() only schedules the end of the activity, so the same activity can still start
        // the end-guide page below.
        component?.getActivity()?.finish()
        val intent = Intent(component?.getActivity(), TransparentWebActivity::class.java)
        val profileExt = dataProvider.profileExt
        val url = profileExt?.getEndGuide()
        // The url is null when there is no profileExt or end guide.
        intent.putExtra("url", url)
        component?.getActivity()?.startActivity(intent)
        // Fades in the new page with no exit animation.
        component?.getActivity()?.overridePendingTransition(R.anim.hani_popup_alpha_in, 0)
    }

    // ================================================================
    //  接口代理
    // ================================================================

    override fun onChannelAdd(uid: Int, surfaceView: SurfaceView) {
        // Forwarded to the listener unchanged.
        listener?.onChannelAdded(uid, surfaceView)
    }

    /** 超时Key处理类 */
    private inner class DelayedMessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A non-String obj becomes an empty uid, which skips the warning below.
            val uid = if (msg.obj is String) {
                msg.obj as String
            } else {
                ""
            }
            // Looks up the encrypted id that userApplySubscriber recorded for this uid.
            val key = ConnectCodec.getInstance().getEncryptId(uid)
            if (listener?.isHandled(key) == true) {
                // Removes any remaining messages whose obj equals uid, so a handled user gets no
                // further warnings.
                removeCallbacksAndMessages(uid)
                return
            }
            // An unhandled timeout for a non-empty uid means no connect-success callback cancelled
            // it within 30 s.
            if (!TextUtils.isEmpty(uid)) {
                showNetworkWarning()
            }
        }
    }

    companion object
}
