/*
 * Runs the anchor side of a cloud game room. It builds an SdkMasterTemplate over
 * CloudGameChainData with a callback whose push chain runs three tasks in order: an RTC publish
 * check, StartPushTask wired to the presenter and view, and then a no-op task. createWindowView
 * must run before the template callbacks and onTemplateCreated, because they read the lateinit
 * view and game manager it sets. Leaving the room goes through a confirm dialog and the
 * presenter's switch callback. On destroy, the camera surface and encode config are handed back to
 * the publisher before the template is released.
 */
package com.talvetra.molive.social.live.component.cloudgame.anchor

import android.content.Intent
import com.talvetra.molive.AppManager
import com.talvetra.molive.api.CloseRoomRequest
import com.talvetra.molive.api.beans.FulltimeEncodeConfig
import com.talvetra.molive.common.component.common.call.annotation.OnCmpOrderCall
import com.talvetra.molive.common.component.common.evet.annotation.OnCmpEvent
import com.talvetra.molive.connect.common.audience.BaseTemplateController
import com.talvetra.molive.connect.common.audience.ConnectConfig
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.foundation.log.Logger
import com.talvetra.molive.foundation.util.ImageUtil
import com.talvetra.molive.gui.activities.live.TransparentWebActivity
import com.talvetra.molive.gui.activities.live.base.ILiveActivity.LiveMode
import com.talvetra.molive.gui.activities.live.component.common.activity.event.OnActivityResumeEvent
import com.talvetra.molive.gui.activities.live.component.common.live.call.OnCanFinishOrderCall
import com.talvetra.molive.gui.common.view.dialog.CloudGameErrorDialog
import com.talvetra.molive.livesdk.chain.ChainGroup
import com.talvetra.molive.livesdk.chain.error.TaskChainException
import com.talvetra.molive.livesdk.config.LiveConfig
import com.talvetra.molive.livesdk.layouter.audience.base.AudienceLayouterBase
import com.talvetra.molive.livesdk.template.base.ITemplate.Mode
import com.talvetra.molive.livesdk.template.base.ITemplate.Role
import com.talvetra.molive.livesdk.template.tasks.common.push.NothingTask
import com.talvetra.molive.livesdk.template.tasks.common.push.PushCheckTask
import com.talvetra.molive.media.ext.push.StreamProxy
import com.talvetra.molive.media.sdk.MediaCore.PushCoreType
import com.talvetra.molive.mediasdk.creator.StreamTaskCreator
import com.talvetra.molive.mediasdk.creator.StreamTaskCreatorFactory
import com.talvetra.molive.mediasdk.template.ErrorType
import com.talvetra.molive.mediasdk.template.MasterTemplateCallback
import com.talvetra.molive.mediasdk.template.SdkMasterTemplate
import com.talvetra.molive.mediasdk.template.TemplateBuilder
import com.talvetra.molive.mediasdk.wrapper.Publisher
import com.talvetra.molive.sdk.R
import com.talvetra.molive.social.live.component.cloudgame.audience.AudienceLayouter
import com.talvetra.molive.social.live.component.cloudgame.base.CloudGameChainData
import com.talvetra.molive.social.live.component.cloudgame.core.CloudGameStateObserver
import com.talvetra.molive.social.live.component.cloudgame.core.StartPushTask
import com.talvetra.molive.social.live.component.cloudgame.game.CloudGameManager
import com.talvetra.molive.social.live.component.cloudgame.layout.CloudGameLayout
import com.talvetra.molive.social.live.component.cloudgame.plugins.CloudGameSeiPlugin
import com.talvetra.molive.social.live.component.cloudgame.plugins.CloudGameStreamPlugin
import com.talvetra.molive.social.live.component.cloudgame.plugins.CloudGameTemplatePlugin

class AnchorCloudGameController :
    BaseTemplateController<SdkMasterTemplate<CloudGameChainData>, CloudGameAnchorView2, CloudGameLayout, LiveConfig>() {

    /**
     * Chain data passed to the template when createTemplateBase builds it.
     */
    private val gameData = CloudGameChainData()
    /**
     * Created in createWindowView. Every use goes through ?., so calls made before then do
     * nothing.
     */
    private var gameController: AnchorCloudGamePresenter3? = null
    /**
     * Set in createWindowView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mLinkView: CloudGameAnchorView2
    private lateinit var mGameManager: CloudGameManager
    /**
     * Set in onTemplateCreated. It is attached to the presenter and registered as a template data
     * observer.
     */
    private lateinit var mCloudGameSeiPlugin: CloudGameSeiPlugin

    private fun createPushCallback(): MasterTemplateCallback<CloudGameChainData> {
        return object :
            MasterTemplateCallback<CloudGameChainData>() {
            override fun createPushChain(
                sdkMasterTemplate: SdkMasterTemplate<CloudGameChainData>,
                chainData: CloudGameChainData,
                publisher: Publisher,
                notify: Boolean
            ): ChainGroup<CloudGameChainData> {
                val ts = ChainGroup<CloudGameChainData>("CloudGamePushGroup")
                // Gets the stream creator through this callback's own onStartPreview with
                // fromForce true, so push and preview build it the same way.
                val normalPullTaskCreator = this.onStartPreview(sdkMasterTemplate, chainData, true)

                // One chain in fixed order: the check, then StartPushTask, which receives the
                // publisher, the push info and the creator from above, then a task that does
                // nothing.
                ts.addTaskChain(
                    PushCheckTask(
                        PushCoreType.RTC,
                        publisher,
                        "NormalPushCheck",
                        notify
                    ).next(
                        StartPushTask(
                            "NormalStartPush",
                            CloudGameStreamPlugin(mGameManager),
                            gameController,
                            getView(),
                            publisher,
                            chainData.getPushInfo(),
                            normalPullTaskCreator
                        )
                    ).next(
                        NothingTask("NormalNoting")
                    )
                )
                return ts
            }

            override fun onStartPreview(
                mediaSdkTemplate: SdkMasterTemplate<CloudGameChainData>,
                chainData: CloudGameChainData,
                fromForce: Boolean
            ): StreamTaskCreator {
                // Ignores fromForce and builds the creator from the chain's media config and the
                // link view's render view.
                return StreamTaskCreatorFactory.create(
                    chainData.getMediaConfig(),
                    mLinkView.getRenderView()
                )
            }

            override fun onPreStop(sdkMasterTemplate: SdkMasterTemplate<CloudGameChainData>): Boolean {
                // Tears down the game room, stops the template, closes the room and opens the end
                // guide. Reason 0 is passed.
                exitAndOpenEndGuide(0)
                return true
            }

            override fun onStop(sdkMasterTemplate: SdkMasterTemplate<CloudGameChainData>): Boolean {
                // Does not stop anything here. It registers a switch callback, and if the switch
                // fails it reports a MediaError with code 10050 to the template. The method
                // returns true before that result arrives.
                setSwitchCallback { isSwitchSuccess ->
                    if (!isSwitchSuccess) {
                        sdkMasterTemplate.notifyError(
                            ErrorType.MediaError,
                            TaskChainException("MediaError", 10050, Exception("try close game failed"))
                        )
                    }
                }
                return true
            }

            override fun onVerify(sdkMasterTemplate: SdkMasterTemplate<CloudGameChainData>): Boolean {
                // Verification always passes.
                return true
            }
        }
    }

    // Asks again whenever switching back to the normal room fails.
    private fun switchToNormal() {
        // Each time the user confirms in the dialog, this method runs again and registers the
        // callback anew. If gameController is null, nothing is registered.
        gameController?.setGameSwitchCallback { isSwitchSuccess ->
            if (!isSwitchSuccess) {
                showExitConfirmDialog(::switchToNormal)
            }
        }
    }

    // Hands the camera surface back to the publisher and restores the star encode config.
    private fun applyEncodeConfig() {
        val cameraView = mLinkView.cameraView
        // When the view holds no camera view, the surface is not handed back, but the encode
        // config is still applied.
        if (cameraView != null) {
            getPublisher()?.setSurfaceView(cameraView)
        }
        val encodeConfigBean =
            StreamProxy.getRoomPQueryPub()?.data?.star_encode_config
        // Each field falls back on its own when the query, its data or star_encode_config is
        // missing. With none present, encoding uses bitrate 2000000 at 704x1280.
        val bean = FulltimeEncodeConfig()
        bean.vbit_rate = encodeConfigBean?.vbit_rate ?: 2000000
        bean.encodeWidth = encodeConfigBean?.width ?: 704
        bean.encodeHeight = encodeConfigBean?.height ?: 1280
        getPublisher()?.setEncodeConfig(bean)
        // The stop comes after the surface and config are set.
        getTemplate()?.stop(0, 0)
    }

    fun exitAndOpenEndGuide(reason: Int) {
        // Order: destroy the game room, stop the template, send the close request, finish the
        // activity, then open the end guide.
        gameController?.destroyGameRoom()
        getTemplate()?.stop()
        // The config is read after stop. If the template is absent, the room id passed to the
        // close request is null.
        val liveConfig = getTemplate()?.getConfig() as LiveConfig?
        CloseRoomRequest.process(liveConfig?.getRoomId())
        var activity = liveConfig?.getActivity()
        // The activity is finished, but it is still used below as the context that starts the end
        // guide.
        activity?.finish()
        // With no activity in the config, the app's top activity is used instead, and it is not
        // finished.
        if (activity == null) {
            activity = AppManager.getInstance().getTopActivity()
        }
        activity?.let {
            val endIntent = Intent(it, TransparentWebActivity::class.java)
            // The URL extra is the profile's endGuide and may be null.
            endIntent.putExtra("url", liveConfig?.getLiveData()?.getProfileExt()?.endGuide)
            it.startActivity(endIntent)
            it.overridePendingTransition(R.anim.hani_popup_alpha_in, 0)
        }
    }

    override fun onTemplateCreated(template: SdkMasterTemplate<CloudGameChainData>?) {
        super.onTemplateCreated(template)
        Logger.d("CloudGame", "onTemplateCreated")
        // Needs mLinkView and gameController, which createWindowView sets first.
        mCloudGameSeiPlugin = CloudGameSeiPlugin(
            mLinkView, gameController,
            getTemplate()?.getPublisher() as Publisher?
        )
        gameController?.attachViewWithPlugin(mLinkView, mCloudGameSeiPlugin)
        getTemplate()?.addDataObserver(mCloudGameSeiPlugin)

        getTemplate()?.addDataObserver(CloudGameTemplatePlugin(getTemplate()))

        // 502 is the same value createConnectConfig passes as the connect type.
        getTemplate()?.addEventObserver(CloudGameStateObserver(502))
        // Moves the publisher's camera surface into the link view. applyEncodeConfig hands it back
        // on destroy.
        getPublisher()?.getSurfaceView()?.let { cv ->
            mLinkView.addCameraView(cv)
        }
        // The template is started and enabled only after all observers and plugins are registered.
        template?.start()
        template?.setEnabled(true)
    }

    override fun setupLayout(templateBuilder: TemplateBuilder<CloudGameLayout, SdkMasterTemplate<CloudGameChainData>, LiveConfig>) {
        // Uses the media layout's height, or the screen height when the view holder or layoutMedia
        // is missing.
        templateBuilder.setRectProvider(CloudGameRectProvider(getViewHolder()?.layoutMedia?.height ?: ImageUtil.getScreenHeight()))
    }

    /**
     * 显示退出确认弹窗
     */
    fun showExitConfirmDialog(callBack: () -> Unit) {
        // The cancel button does nothing, and only the confirm button runs callBack. A null
        // activity is passed straight to the dialog factory.
        CloudGameErrorDialog.create(
            getLiveActivity()?.nomalActivity,
            "确认结束弹幕游戏吗?",
            "结束后将返回自己原直播间",
            "取消",
            "确认",
            { _, _ -> },
            { _, _ ->
                callBack()
            }
        ).show()
    }

    fun setSwitchCallback(isSwitchSuccess: (Boolean) -> Unit) {
        // Wraps the lambda and forwards the presenter's success flag unchanged.
        gameController?.setGameSwitchCallback {
            isSwitchSuccess(it)
        }
    }

    override fun createWindowView(windowContainerView: WindowContainerView): CloudGameAnchorView2 {
        // Order matters: the view and the presenter both take this manager, and the presenter also
        // takes this controller.
        mGameManager = CloudGameManager(activity)
        mLinkView = CloudGameAnchorView2(getLiveActivity(), getViewHolder(), mGameManager)
        gameController = AnchorCloudGamePresenter3(getLiveActivity(), this, mGameManager)

        return mLinkView
    }

    override fun createConnectConfig(): ConnectConfig {
        // createLiveDataConfig reads its connect type and live mode from here.
        return ConnectConfig(LiveMode.CloudGame, Mode.Normal, 502)
    }

    override fun createLayouter(): CloudGameLayout {
        return CloudGameLayout(activity)
    }

    override fun isRetainedOnExit(): Boolean {
        return false
    }

    override fun createAudienceLayouter(): AudienceLayouterBase<LiveConfig> {
        return AudienceLayouter()
    }

    override fun createLiveDataConfig(): LiveConfig {
        return LiveConfig(getLiveActivity()).apply {
            setRole(Role.Anchor)
            // Each call builds a new ConnectConfig. prepare runs only after role, connect type and
            // mode are set.
            setConnectType(createConnectConfig().getConnectType())
            setLiveMode(createConnectConfig().getLiveMode())
            prepare()
        }
    }

    override fun createTemplateBase(): SdkMasterTemplate<CloudGameChainData> {
        // Attaches the push callback built above to a template over gameData.
        return SdkMasterTemplate<CloudGameChainData>(gameData).setCallback(createPushCallback())
    }

    @OnCmpEvent
    fun onActivityResume(call: OnActivityResumeEvent) {
        // Returns early when there is no profile or link_model.
        val linkModel = getProfile()?.link_model ?: return
        // Only link_model 43 clears the publisher's background flag.
        if (43 != linkModel) return
        getTemplate()?.getPublisher()?.let { mediaCore ->
            (mediaCore as Publisher).setInBackground(false)
        }
    }

    @OnCmpOrderCall
    fun onCanFinishOrderCall(call: OnCanFinishOrderCall): Boolean {
        // Returns false so the activity does not finish directly. Exit goes through the dialog and
        // switchToNormal instead.
        showExitConfirmDialog(::switchToNormal)
        return false
    }

    override fun onDestroy() {
        // Runs first, while the view and the publisher still exist, before the template is
        // released below.
        applyEncodeConfig()
        super.onDestroy()
        gameController?.detachView(false)
        mGameManager.release()
        getTemplate()?.release()
        getView()?.onDestroy()
    }
}
