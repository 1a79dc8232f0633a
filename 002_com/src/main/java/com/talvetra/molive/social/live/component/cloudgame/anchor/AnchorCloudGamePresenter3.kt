/*
 * Runs the anchor side of a cloud game in a live room. Once attached with a SEI plugin, it listens
 * for lua global events and two push events. onGameEvent then stores the room's game config,
 * starts the session and the chosen game, and hands window params to the room plugin. Camera
 * rectangles from the view go one of two ways. When seiMode is true (the default), they go to the
 * SEI plugin. Otherwise they are written into the camera layer of one shared StreamMixBean, which
 * is serialized to JSON and sent through the controller. detachView undoes every registration and
 * cancels any pending mix timeout.
 */
package com.talvetra.molive.social.live.component.cloudgame.anchor

import android.graphics.Rect
import android.text.TextUtils
import com.talvetra.molive.api.ResponseCallback
import com.talvetra.molive.api.beans.BaseApiBean
import com.talvetra.molive.api.beans.InitConfigBean
import com.talvetra.molive.api.beans.StreamMixBean
import com.talvetra.molive.api.beans.WindowParams
import com.talvetra.molive.account.AccountManager2
import com.talvetra.molive.common.mvp.BasePresenter
import com.talvetra.molive.common.utils.LiveDataUtils
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomProviderErr
import com.talvetra.molive.foundation.eventcenter.eventpb.PbStreamMixSuccess
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.MainThreadSubscriber
import com.talvetra.molive.foundation.util.ThreadUtils
import com.talvetra.molive.foundation.util.json.JsonUtil as JsonHelper
import com.talvetra.molive.foundation.log.Logger
import com.talvetra.molive.foundation.lifecycle.LinkCallback
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.common.view.tag.tagview.SetStartModeRequest
import com.talvetra.molive.social.live.component.cloudgame.CloudGamePluginFinder
import com.talvetra.molive.social.live.component.cloudgame.core.CloudGameData
import com.talvetra.molive.social.live.component.cloudgame.game.CloudGameController
import com.talvetra.molive.social.live.component.cloudgame.game.CloudGameManager
import com.talvetra.molive.social.live.component.cloudgame.plugins.CloudGameSeiPlugin
import com.talvetra.molive.mediasdk.base.query.MediaPubQuery
import com.talvetra.momo.globalevent.GlobalEventManager
import com.momo.piplinemomoext.game.MMTcrSessionConfig
import com.momo.piplinemomoext.game.VoiceCallback2

class AnchorCloudGamePresenter3(liveActivity: ILiveActivity?,
                                mLifeHoldable: LinkCallback,
                                private val mGameManager: CloudGameManager
) : BasePresenter<CloudGameAnchorView3>(), AnchorWindowCallback {

  /**
   * Receives the view in attachViewWithPlugin, where it is also set as the game manager's
   * controller listener.
   */
  private val gameController = CloudGameController(liveActivity, mLifeHoldable)

  private var initConfig: InitConfigBean.DataBean? = null
  private var liveActivity: ILiveActivity? = null
  /**
   * Stays -1 until onGameEvent sets it, and is passed along with every start, stop, change, mix
   * and destroy call.
   */
  private var gameMode = -1
  private var masterMomoId: String? = null

  private var gameUid: String? = null

  private var seiPlugin: CloudGameSeiPlugin? = null

  // sei 或 mix 方式，默认 sei
  private var seiMode = true

  /**
   * Each branch reads its values from event.params by key and calls the game manager only when the
   * required values are non-null; otherwise it just logs.
   */
  private val globalEventListener = GlobalEventManager.GlobalEventListener { event: GlobalEventManager.Event ->

    when (event.name) {
      "Molive_start_cloud_game" -> {
        val gameId = event.params["gameId"] as String?
        val gameName = event.params["gameName"] as String?
        Logger.d(TAG, "lua start game  " + gameId + '_' + gameName)
        gameId?.let { mGameManager.startGame(it, gameMode) }
      }

      "Molive_stop_cloud_game" -> {
        val gameId = event.params["gameId"] as String?
        val gameName = event.params["gameName"] as String?
        Logger.d(TAG, "lua stop game  " + gameId + '_' + gameName)
        gameId?.let {
          // The stop result is not used.
          mGameManager.stopGame(it, gameMode) { success: Boolean, id: String -> }
        }
      }

      "Molive_change_cloud_game" -> {
        val gameId = event.params["gameId"] as String?
        val gameName = event.params["gameName"] as String?
        Logger.d(TAG, "lua change game  " + gameId + '_' + gameName)
        gameId?.let { mGameManager.changeGame(it, gameMode) }
      }

      "Molive_cloud_game_event" -> {
        val eventID = event.params["eventID"] as Int?
        val isDown = event.params["isDown"] as Boolean?
        Logger.d(TAG, "lua game control event  " + eventID + '_' + isDown)
        if (eventID != null && isDown != null) {
          mGameManager.sendGameEvent(eventID, isDown)
        }
      }
    }
  }

  private val pbStreamMixListener = object : MainThreadSubscriber<PbStreamMixSuccess>() {
    override fun onEventMainThread(param: PbStreamMixSuccess) {
      Logger.d(TAG, "PbStreamMixSuccess")
      handleMixSource("im")
    }

  }

  /**
   * An all-day room provider error restarts the mix, which also re-arms the mix timeout.
   */
  private val pbAllDayErrListener = object : MainThreadSubscriber<PbAllDayRoomProviderErr>() {
    override fun onEventMainThread(param: PbAllDayRoomProviderErr) {
      Logger.d(TAG, "PbAllDayRoomProviderErr: ${param.msg}")
      doStartMix()
    }
  }

  /**
   * The output canvas is 1080x1920 at 15 fps; the full-canvas layer configs below use the same
   * size.
   */
  private val transcoding = StreamMixBean.Transcoding().apply {
    videoFramerate = 15
    videoBitrate = 5000
    videoGop = 1
    audioBitrate = 192
    audioSampleRate = 44100
    audioChannels = 1
    height = 1920
    width = 1080
  }

  /**
   * Full-canvas layer at zOrder 1; the camera layer (zOrder 3) is drawn above it.
   */
  private val mainConfig = StreamMixBean.UserConfigs().apply {
    type = 2
    x = 0
    y = 0
    height = 1920
    width = 1080
    zOrder = 1
    watermarkId = 826590
  }

  private val secondConfig = StreamMixBean.UserConfigs().apply {
    type = 0
    x = 0
    y = 0
    height = 1920
    width = 1080
    zOrder = 2
  }

  /**
   * Position and size are copied from the camera rect before each mix request.
   */
  private val cameraConfig = StreamMixBean.UserConfigs().apply {
    type = 0
    zOrder = 3
  }

  /**
   * One mutable request shared by every mix call. roomId and userConfigs are reassigned just
   * before sending, so each serialized JSON reflects the latest camera rect.
   */
  private val streamMixBean = StreamMixBean()
      .apply {
        userid = AccountManager2.getMomoId()
        transcoding = this@AnchorCloudGamePresenter3.transcoding
      }

  /**
   * 超时未收到混流结果时的回调
   */
  private val mixTimeoutTask = Runnable {
    Logger.d(TAG, "timeout startMix")
    handleMixSource("timeout")
  }

  /**
   * Used when the config has no window params, and returned by getWindowParams. The encode size is
   * twice the display size: 224x304 becomes 448x608.
   */
  private val defaultWindowParams = WindowParams().apply {
    text = "100 * 120"
    width = 224
    height = 304
    encodeW = 448
    encodeH = 608
    bitrate = 500000
  }

  init {
    this.liveActivity = liveActivity
  }

  fun attachViewWithPlugin(view: CloudGameAnchorView3, cloudGameSeiPlugin: CloudGameSeiPlugin) {
    super.attachView(view)
    view.setAnchorCallback(this)
    mGameManager.setControllerListener(gameController)
    mGameManager.setViewListener(view)
    gameController.attachView(view)
    seiPlugin = cloudGameSeiPlugin
    GlobalEventManager.getInstance().register(globalEventListener, "lua")
    pbAllDayErrListener.register()
    pbStreamMixListener.register()
  }

  /**
   * masterMomoId and gameUid fall back to "" rather than null here. So after this call the SEI
   * rect updates are no longer skipped by the null checks in the window methods.
   */
  override fun onGameEvent(gameData: CloudGameData, queryPub: MediaPubQuery, gameMode: Int) {
    val cloudGameInfo = gameData.initConfig
    initConfig = cloudGameInfo
    val pub = queryPub.roomPQuery
    masterMomoId = pub?.data?.pub?.agora?.master_momoid ?: ""
    gameUid = cloudGameInfo?.gameUid ?: ""
    this.gameMode = gameMode

    // isNeedConvertPublish defaults to true when the room data is missing.
    seiPlugin?.setPublishConvert(
        masterMomoId,
        pub?.data?.isNeedConvertPublish ?: true)

    val codec = pub?.data?.pub?.cloud_game_codec ?: 0
    // Session, game, window and background setup happen only when the game data carries an init
    // config; codec is 0 if the room gives none.
    cloudGameInfo?.let { gameInfo ->
      val config = MMTcrSessionConfig.builder()
          .setVideoCodec(codec)
          .setAudioConfig(true, 44100, true)
          .build()


      val callback = VoiceCallback2().apply {
        name = getRoomId()
        mark = AccountManager2.getMomoId()
      }

      // The session is started before the chosen game so the game starts inside an open session.
      mGameManager.startSession(config, gameInfo.codeCommand, callback, gameInfo.loginConfig)
      gameInfo.chosenGame?.run {
        mGameManager.startGame(this, gameMode)
      }

      applyWindowParams(gameInfo)
      gameInfo.gameBackground?.let {
        if (!TextUtils.isEmpty(it)) {
          getView()?.setGameBackground(it)
        }
      }
    }

  }

  private fun applyWindowParams(cloudGameInfo: InitConfigBean.DataBean) {
    var windowParams = cloudGameInfo.windowParams
    // A null or empty list is replaced by a single default window entry.
    if (windowParams == null || windowParams.isEmpty()) {
      windowParams = listOf(defaultWindowParams)
    }
    liveActivity?.let {
      val plugin = CloudGamePluginFinder.find(it)
      plugin?.setWindowParams(windowParams)
    }
  }

  override fun getWindowParams(): WindowParams {
    return defaultWindowParams
  }

  /**
   * In SEI mode the rect goes only to the plugin, and only once both ids are set. Otherwise the
   * camera layer is updated and sent with whatever userConfigs the bean currently holds.
   */
  override fun setWindowRect(cameraRect: Rect) {
    if (seiMode) {
      val uid = masterMomoId
      val mobileId = gameUid
      if (uid != null && mobileId != null) {
        seiPlugin?.setRect(uid, mobileId, cameraRect)
      }
      return
    }
    cameraConfig.width = cameraRect.width()
    cameraConfig.height = cameraRect.height()
    cameraConfig.x = cameraRect.left
    cameraConfig.y = cameraRect.top
    sendMixParam(streamMixBean, mGameManager.getGameId() ?: "")
  }

  /**
   * Always goes through the SEI plugin, whatever seiMode says.
   */
  override fun updateWindow(windowParam: WindowParams, cameraRect: Rect) {
    seiPlugin?.setWindowParams(windowParam)
    val uid = masterMomoId
    val mobileId = gameUid
    if (uid != null && mobileId != null) {
      seiPlugin?.setRect(uid, mobileId, cameraRect)
    }
  }

  override fun setWindowJson(windowJson: String) {
    gameController.updateWindowJson(windowJson)
  }

  override fun setGameSwitchCallback(onSetStartModeCallback: (success: Boolean) -> Unit) {
    // The game id is read before resetGame so the destroy call names the game that was running.
    val gameId = mGameManager.getGameId() ?: ""
    mGameManager.resetGame()
    // On destroy success, a start-mode request with mode 1 is posted, and live mode 1 is recorded
    // locally when it succeeds. The callback gets false if either the destroy or the request
    // fails.
    gameController.destroyGameRoom(gameId, gameMode) { success: Boolean ->
      if (success) {
        SetStartModeRequest(getRoomId(), 1, "cloud_game")
            .post(object : ResponseCallback<BaseApiBean>() {
              override fun onError(i: Int, str: String) {
                super.onError(i, str)
                onSetStartModeCallback(false)
              }

              override fun onSuccess(baseApiBean: BaseApiBean) {
                super.onSuccess(baseApiBean)
                val liveData = getLiveActivity()?.liveData
                LiveDataUtils.updateLiveMode(liveData, 1, source = 1)
                onSetStartModeCallback(true)
              }
            })
      } else {
        onSetStartModeCallback(false)
      }
    }

  }

  /**
   * camera 预览接口，只发混流请求
   */
  override fun setPreviewRect(cameraRect: Rect) {
    Logger.d(TAG, "startMix")
    streamMixBean.roomId = getRoomId()
    cameraConfig.x = cameraRect.left
    cameraConfig.y = cameraRect.top
    cameraConfig.width = cameraRect.width()
    cameraConfig.height = cameraRect.height()
    // Resets the layer list to the main layer plus the camera layer before the mix starts.
    streamMixBean.userConfigs = listOf(mainConfig, cameraConfig)
    doStartMix()
  }

  /**
   * Same split as setWindowRect, but showCamera is passed to the plugin, and in mix mode the given
   * id is used instead of the manager's current game id.
   */
  override fun showGame(id: String, cameraRect: Rect, showCamera: Boolean) {
    if (seiMode) {
      val uid = masterMomoId
      val mobileId = gameUid
      if (uid != null && mobileId != null) {
        seiPlugin?.setRect(uid, mobileId, cameraRect, showCamera)
      }
      return
    }
    Logger.d(TAG, "mixImageBackground")
    cameraConfig.x = cameraRect.left
    cameraConfig.y = cameraRect.top
    cameraConfig.width = cameraRect.width()
    cameraConfig.height = cameraRect.height()
    streamMixBean.userConfigs = listOf(mainConfig, cameraConfig)
    sendMixParam(streamMixBean, id)
  }

  fun getLiveActivity(): ILiveActivity? {
    return liveActivity
  }

  private fun getRoomId(): String {
    // "" when there is no activity or no live data.
    return liveActivity?.liveData?.roomId ?: ""
  }

  private fun doStartMix() {
    // Cancelling before re-posting keeps at most one timeout pending. The default of 5 seconds
    // gives a 5000 ms delay.
    ThreadUtils.cancel(mixTimeoutTask)
    val timeout = initConfig?.mixTimeoutSecond ?: 5
    ThreadUtils.postDelayed(mixTimeoutTask, timeout * 1000L)

    try {
      val json = JsonHelper.getInstance().toJson(streamMixBean)
      Logger.d(TAG, "doStartMix:  " + json)
      // In SEI mode the JSON is built and logged but not sent, while the timeout stays armed.
      if (!seiMode) {
        val id = mGameManager.getGameId() ?: ""
        gameController.startMix(id, json, gameMode)
      }
    } catch (e: Exception) {
      Logger.e(TAG, e.toString())
    }
  }

  private fun sendMixParam(streamMixBean: StreamMixBean,
                           gameId: String
  ) {
    // Serialization or send failures are only logged, and the caller is not told.
    streamMixBean.roomId = getRoomId()
    try {
      val bean = JsonHelper.getInstance().toJson(streamMixBean)
      gameController.updateMixParam(gameId, bean, gameMode)
      Logger.i(TAG, "updateMixParam $bean")
    } catch (e: Exception) {
      Logger.e(TAG, e.toString())
    }
  }

  private fun handleMixSource(source: String) {}

  override fun detachView(clearState: Boolean) {
    super.detachView(clearState)
    gameController.detachView(false)
    liveActivity?.let { CloudGamePluginFinder.find(it)?.clear() }
    GlobalEventManager.getInstance().unregister(globalEventListener, "lua")
    pbAllDayErrListener.unregister()
    pbStreamMixListener.unregister()
    // Cancelled last so a pending timeout cannot fire after the listeners are gone.
    ThreadUtils.cancel(mixTimeoutTask)
  }

  fun destroyGameRoom() {
    val gameId = mGameManager.getGameId() ?: ""
    mGameManager.resetGame()
    // Fire-and-forget: the destroy result is only logged.
    gameController.destroyGameRoom(gameId, gameMode) { success: Boolean ->
      Logger.d("CloudGame_Debug", "destroyGameRoomNoCare:$success")
    }
  }

  companion object {
    private const val TAG = "CloudGame"
  }

}
