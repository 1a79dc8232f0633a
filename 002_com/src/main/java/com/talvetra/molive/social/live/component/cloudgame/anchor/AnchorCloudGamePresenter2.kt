/*
 * Connects the anchor's cloud-game view to the game manager, a CloudGameController session and an
 * SEI plugin, and lays out the game window over the camera picture. attachPresenter wires the view
 * and listeners and registers for "lua" global events and two bus events, and detachView undoes
 * each of those registrations. onGameEvent stores the config, master id, game uid and pubType,
 * then starts the session and any chosen game. The later rect callbacks depend on those stored
 * ids. Window rects go either to seiPlugin.setRect or, when useSeiMode is false, into
 * placeholderConfig inside the shared mixBean, which is serialized to JSON and sent through
 * gameSession.
 */
package com.talvetra.molive.social.live.component.cloudgame.anchor

import android.graphics.Rect
import android.text.TextUtils
import com.talvetra.molive.account.AccountManager2
import com.talvetra.molive.api.ResponseCallback
import com.talvetra.molive.api.beans.BaseApiBean
import com.talvetra.molive.api.beans.InitConfigBean
import com.talvetra.molive.api.beans.StreamMixBean
import com.talvetra.molive.api.beans.WindowParams
import com.talvetra.molive.common.mvp.BasePresenter
import com.talvetra.molive.common.utils.LiveDataUtils
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomProviderErr
import com.talvetra.molive.foundation.eventcenter.eventpb.PbStreamMixSuccess
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.MainThreadSubscriber
import com.talvetra.molive.foundation.lifecycle.LinkCallback
import com.talvetra.molive.foundation.log.Logger
import com.talvetra.molive.foundation.util.ThreadUtils
import com.talvetra.molive.foundation.util.json.JsonUtil
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.common.view.tag.tagview.SetStartModeRequest
import com.talvetra.molive.mediasdk.base.query.MediaPubQuery
import com.talvetra.molive.social.live.component.cloudgame.CloudGamePluginFinder
import com.talvetra.molive.social.live.component.cloudgame.core.CloudGameData
import com.talvetra.molive.social.live.component.cloudgame.game.CloudGameController
import com.talvetra.molive.social.live.component.cloudgame.game.CloudGameManager
import com.talvetra.molive.social.live.component.cloudgame.plugins.CloudGameSeiPlugin2
import com.talvetra.momo.globalevent.GlobalEventManager
import com.momo.piplinemomoext.game.GameAnchorInfo
import com.momo.piplinemomoext.game.MMTcrSessionConfig

class AnchorCloudGamePresenter2(val liveActivity: ILiveActivity?,
                                private val lifeHoldable: LinkCallback,
                                private val gameManager: CloudGameManager) :
        BasePresenter<CloudGameAnchorView3>(),
        AnchorWindowCallback
{
    // Set in attachPresenter; every use goes through ?., so SEI rect and window updates made
    // before attach are silently skipped.
    private var seiPlugin: CloudGameSeiPlugin2? = null
    private val gameSession = CloudGameController(liveActivity, lifeHoldable)
    // Stored from gameData.initConfig in onGameEvent; doStartMix reads its mix timeout from here.
    private var config: InitConfigBean.DataBean? = null
    // Stays -1 until onGameEvent runs, and lua events that arrive earlier pass -1 to gameManager.
    private var pubType = -1
    // Null until onGameEvent, which stores "" when the value is missing, so after that call the
    // null checks in the rect methods pass even for empty ids.
    private var masterMomoId: String? = null
    private var gameUid: String? = null
    // Chooses between the SEI path and the mix-param path in setWindowRect and showGame, and
    // decides whether doStartMix calls startMix.
    private var useSeiMode = true

    // mixBean holds this same instance, so any change made here shows up in the JSON that
    // doStartMix and updateMixParam send.
    private var transcoding = StreamMixBean.Transcoding().apply {
        videoFramerate = 15
        videoBitrate = 5000
        videoGop = 1
        audioBitrate = 192
        audioSampleRate = 44100
        audioChannels = 1
        height = 1920
        width = 1080
    }
    // Camera layer covering the full 1080x1920 output at zOrder 1, below the placeholder's 3.
    private val cameraConfig = StreamMixBean.UserConfigs().apply {
        type = 2
        x = 0
        y = 0
        height = 1920
        width = 1080
        zOrder = 1
        watermarkId = 826590
    }
    private val screenConfig = StreamMixBean.UserConfigs().apply {
        type = 0
        x = 0
        y = 0
        height = 1920
        width = 1080
        zOrder = 2
    }
    // Only type and zOrder are set here; setPreviewRect, showGame and setWindowRect fill in its
    // position and size from view rects.
    private val placeholderConfig = StreamMixBean.UserConfigs().apply {
        type = 0
        zOrder = 3
    }
    // One mutable bean is reused for every mix request; userConfigs is replaced in setPreviewRect
    // and showGame, and roomId is refreshed before serialization.
    private val mixBean = StreamMixBean().apply {
        userid = AccountManager2.getMomoId()
        transcoding = this@AnchorCloudGamePresenter2.transcoding
    }

    // Default window, returned by getWindowParams and used by resolveWindowParams when the config
    // has none; encode size is twice the window size (224→448, 304→608).
    private val windowParams = WindowParams().apply {
        text = "100 * 120"
        width = 224
        height = 304
        encodeW = 448
        encodeH = 608
        bitrate = 500_000
    }

    // Each branch reads typed params with as-casts, so a param of another type throws
    // ClassCastException, while a missing gameId or eventID just drops the event.
    private val gameEventListener = object : GlobalEventManager.GlobalEventListener {
        override fun onGlobalEventReceived(event: GlobalEventManager.Event) {
            when (event.getName()) {
                "Molive_start_cloud_game" -> {
                    val gameId = event.getParams()["gameId"] as String?
                    val gameName = event.getParams()["gameName"] as String?
                    Logger.d("CloudGame", "lua start game  " + gameId + "_" + gameName)
                    gameId?.let {
                        gameManager.startGame(it, pubType)
                    }
                }

                "Molive_stop_cloud_game" -> {
                    val gameId = event.getParams()["gameId"] as String?
                    val gameName = event.getParams()["gameName"] as String?
                    Logger.d("CloudGame", "lua stop game  " + gameId + "_" + gameName)
                    gameId?.let {
                        // The stop result is ignored.
                        gameManager.stopGame(it, pubType) { _, _ ->

                        }
                    }
                }
                "Molive_change_cloud_game" -> {
                    val gameId = event.getParams()["gameId"] as String?
                    val gameName = event.getParams()["gameName"] as String?
                    Logger.d("CloudGame", "lua change game  " + gameId + "_" + gameName)
                    gameId?.let {
                        gameManager.changeGame(it, pubType);
                    }
                }

                "Molive_cloud_game_event" -> {
                    val eventId = event.getParams()["eventID"] as Int?
                    val isDown = event.getParams()["isDown"] as Boolean?
                    Logger.d("CloudGame", "lua game control event  " + eventId + "_" + isDown)
                    eventId?.let {
                        // This return leaves onGlobalEventReceived, so an event without isDown is
                        // dropped.
                        if (isDown == null) return
                        gameManager.sendGameEvent(it, isDown)
                    }
                }
            }
        }
    }

    private val streamMixSubscriber = object : MainThreadSubscriber<PbStreamMixSuccess>() {
        override fun onEventMainThread(param: PbStreamMixSuccess) {
            Logger.d("CloudGame", "PbStreamMixSuccess")
            onMixStatus("im")
        }
    }

    // A provider error re-runs doStartMix, which also re-arms the timeout.
    private val providerErrSubscriber = object : MainThreadSubscriber<PbAllDayRoomProviderErr>() {
        override fun onEventMainThread(param: PbAllDayRoomProviderErr) {
            Logger.d("CloudGame", "PbAllDayRoomProviderErr: ${param.getMsg()}")
            doStartMix()
        }
    }

    // Posted by doStartMix and cancelled by the next doStartMix or by detachView.
    private val mixTimeoutTask = Runnable {
        Logger.d("CloudGame", "timeout startMix")
        onMixStatus("timeout")
    }

    override fun getWindowParams(): WindowParams {
        return windowParams
    }

    // Must be paired with detachView, which unregisters the lua listener and both subscribers;
    // calling it twice would register them twice.
    fun attachPresenter(view: CloudGameAnchorView3, sei: CloudGameSeiPlugin2) {
        super.attachView(view)
        view.setAnchorCallback(this)
        gameManager.setControllerListener(gameSession)
        gameManager.setViewListener(view)
        gameSession.attachView(view)
        seiPlugin = sei
        GlobalEventManager.getInstance().register(gameEventListener, "lua")

        providerErrSubscriber.register() // 拿不到流时重新合流
        streamMixSubscriber.register()

    }


    private fun onMixStatus(type: String) {
    }

    // After this call masterMomoId and gameUid are never null; convert publish defaults to true
    // and the codec to 0 when the room query lacks them.
    override fun onGameEvent(gameData: CloudGameData, queryPub: MediaPubQuery, pubType: Int) {
        val gameCtrl = gameData.initConfig
        config = gameCtrl
        val pub = queryPub.roomPQuery
        masterMomoId = pub?.data?.pub?.agora?.master_momoid ?: ""
        gameUid = gameCtrl?.getGameUid() ?: ""
        this.pubType = pubType
        seiPlugin?.setPublishConvert(masterMomoId, pub?.data?.isNeedConvertPublish ?: true)
        val cloudGameCodec = pub?.data?.pub?.cloud_game_codec ?: 0
        // With no initConfig only the ids and pubType are stored, and no session or game is
        // started.
        gameCtrl?.let {
            val sessionConfig = MMTcrSessionConfig.builder().setVideoCodec(cloudGameCodec)
                .setAudioConfig(true, 44100, true).build()
            val gameInfo = GameAnchorInfo()
                .apply {
                    roomId = getRoomId()
                    uid = AccountManager2.getMomoId()
                }
            // The session is started before the chosen game so that startGame runs on an open
            // session.
            gameManager.startSession(sessionConfig, it.getCodeCommand(), gameInfo, it.getLoginConfig())
            it.getChosenGame()?.let {
                gameManager.startGame(it, this.pubType)
            }
            // The returned list is ignored; the call is made to push the windows to the plugin.
            resolveWindowParams(it)
            it.getGameBackground()?.let {
                // An empty background string leaves the view's background unchanged.
                if (!TextUtils.isEmpty(it)) {
                    getView()?.setGameBackground(it)
                }
            }
        }
    }

    // Returns "" when there is no activity or live data.
    private fun getRoomId(): String {
        return liveActivity?.getLiveData()?.getRoomId() ?: ""
    }

    // For example, a null or empty config list yields listOf(windowParams); otherwise the config's
    // list is passed to the plugin as is.
    private fun resolveWindowParams(data: InitConfigBean.DataBean): List<WindowParams> {
        val windows = data.getWindowParams()
        val items = if (windows.isNullOrEmpty()) listOf(windowParams) else windows
        liveActivity?.let { CloudGamePluginFinder.find(it)?.setWindowParams(items) }
        return items
    }

    override fun setWindowJson(windowJson: String) {
        gameSession.updateWindowJson(windowJson)
    }

    override fun setWindowRect(rect: Rect) {
        if (useSeiMode) {
            val momoId = masterMomoId
            val uid = gameUid
            if (momoId != null && uid != null) {
                seiPlugin?.setRect(momoId, uid, rect)
            }
        } else {
            // This edits the placeholder in place; since mixBean.userConfigs holds this same
            // object, the next JSON picks up the new geometry.
            placeholderConfig.width = rect.width()
            placeholderConfig.height = rect.height()
            placeholderConfig.x = rect.left
            placeholderConfig.y = rect.top
            // Sends "" as the game id when no game is active.
            updateMixParam(mixBean, gameManager.getGameId() ?: "")
        }
    }

    override fun showGame(gameId: String, rect: Rect, showCamera: Boolean) {
        if (useSeiMode) {
            val momoId = masterMomoId
            val uid = gameUid
            if (momoId != null && uid != null) {
                seiPlugin?.setRect(momoId, uid, rect, showCamera)
            }
        } else {
            Logger.d("CloudGame", "mixImageBackground")
            placeholderConfig.x = rect.left
            placeholderConfig.y = rect.top
            placeholderConfig.width = rect.width()
            placeholderConfig.height = rect.height()
            // A fresh two-layer list is assigned, with the camera first and the game placeholder
            // second.
            mixBean.userConfigs = listOf(cameraConfig, placeholderConfig)
            updateMixParam(mixBean, gameId)
        }
    }

    // For example, rect (10,20,110,140) gives the placeholder x=10, y=20, width=100, height=120
    // before the mix starts.
    override fun setPreviewRect(rect: Rect) {
        Logger.d("CloudGame", "startMix")
        mixBean.roomId = getRoomId()
        placeholderConfig.x = rect.left
        placeholderConfig.y = rect.top
        placeholderConfig.width = rect.width()
        placeholderConfig.height = rect.height()
        mixBean.userConfigs = listOf(cameraConfig, placeholderConfig)
        doStartMix()
    }

    // If serialization throws, the error is logged and no update reaches gameSession.
    private fun updateMixParam(mixBean: StreamMixBean, gameId: String) {
        mixBean.roomId = getRoomId()
        try {
            val json = JsonUtil.getInstance().toJson(mixBean)
            gameSession.updateMixParam(gameId, json, pubType)
            Logger.i("CloudGame", "updateMixParam $json")
        } catch (e: Exception) {
            Logger.e("CloudGame", e.toString())
        }
    }

    override fun updateWindow(params: WindowParams, rect: Rect) {
        // Window params are forwarded even when the ids are null; only the rect needs them.
        seiPlugin?.setWindowParams(params)
        val momoId = masterMomoId
        val uid = gameUid
        if (momoId != null && uid != null) {
            seiPlugin?.setRect(momoId, uid, rect)
        }
    }

    private fun doStartMix() {
        // Cancelling first keeps a single pending timeout across repeated calls.
        ThreadUtils.cancel(mixTimeoutTask)

        // Seconds come from the config and default to 5, so the delay is 5000 ms, or 8000 ms for a
        // value of 8; the timeout is armed even when SEI mode skips startMix.
        ThreadUtils.postDelayed(mixTimeoutTask, (config?.getMixTimeoutSecond() ?: 5) * 1000L)
        try {
            val json = JsonUtil.getInstance().toJson(mixBean)
            Logger.d("CloudGame", "doStartMix:  $json")
            if (!useSeiMode) {
                gameSession.startMix(gameManager.getGameId()
                        ?: "", json, pubType)
            }
        } catch (e: Exception) {
            Logger.e("CloudGame", e.toString())
        }
    }

    override fun detachView(isFinish: Boolean) {
        super.detachView(isFinish)
        // Detaches the session with false whatever isFinish is.
        gameSession.detachView(false)
        liveActivity?.let { CloudGamePluginFinder.find(it)?.clear() }
        GlobalEventManager.getInstance().unregister(gameEventListener, "lua")
        providerErrSubscriber.unregister()
        streamMixSubscriber.unregister()
        ThreadUtils.cancel(mixTimeoutTask)
    }

    override fun setGameSwitchCallback(onSetStartModeCallback: (Boolean) -> Unit) {
        // The id is read before resetGame so that destroyGameRoom receives the game that was
        // active when this was called.
        val gameId = gameManager.getGameId() ?: ""
        gameManager.resetGame()
        // The callback reports true only when the room is destroyed, the start-mode request
        // succeeds and the live mode has been updated; any failure reports false.
        gameSession.destroyGameRoom(gameId, pubType) { success ->
            if (success) SetStartModeRequest(getRoomId(), 1, "cloud_game").post(object : ResponseCallback<BaseApiBean>() {
                override fun onError(ec: Int, em: String) {
                    super.onError(ec, em)
                    onSetStartModeCallback(false)
                }

                override fun onSuccess(data: BaseApiBean) {
                    super.onSuccess(data)
                    LiveDataUtils.updateLiveMode(liveActivity?.getLiveData(), 1, 0, 0, 1)
                    onSetStartModeCallback(true)
                }
            }) else {
                onSetStartModeCallback(false)
            }
        }

    }


    // Same teardown as setGameSwitchCallback, but the result is only logged and the start mode is
    // left unchanged.
    fun destroyGameRoom() {
        val gameId = gameManager.getGameId() ?: ""
        gameManager.resetGame()
        gameSession.destroyGameRoom(gameId, pubType) { success ->
            Logger.d("CloudGame", "destroyGameRoomNoCare:$success")
        }

    }
}
