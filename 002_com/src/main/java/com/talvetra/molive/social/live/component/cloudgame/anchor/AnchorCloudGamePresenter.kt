/*
 * Runs the anchor side of the cloud game live mode. createLinkView builds one CloudGameManager and
 * shares it with the anchor view and with AnchorCloudGamePresenter2, which acts as the link
 * manager. When the room profile arrives, initTemplate builds a CloudGameTemplate through
 * DefaultTemplateFactory, and onTemplateCreated wires the SEI plugin, observers and link manager
 * into it. A request to finish the activity is held back behind a confirm dialog, and release
 * restores a full-time encode setup before the base teardown and the release of the game manager.
 */
package com.talvetra.molive.social.live.component.cloudgame.anchor

import android.content.Intent
import com.talvetra.autotracker.android.sdk.MomoAutoTrackerHelper
import com.talvetra.molive.AppManager
import com.talvetra.molive.api.CloseRoomRequest
import com.talvetra.molive.api.beans.FulltimeEncodeConfig
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.common.component.common.call.annotation.OnCmpOrderCall
import com.talvetra.molive.common.component.common.evet.annotation.OnCmpEvent
import com.talvetra.molive.connect.common.LinkController
import com.talvetra.molive.connect.common.audience.BaseLinkPresenter
import com.talvetra.molive.connect.common.audience.LiveConfig
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.foundation.log.Logger
import com.talvetra.molive.foundation.util.ImageUtil
import com.talvetra.molive.gui.activities.live.TransparentWebActivity
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.component.common.activity.event.OnActivityResumeEvent
import com.talvetra.molive.gui.activities.live.component.common.live.call.OnCanFinishOrderCall
import com.talvetra.molive.gui.activities.live.component.common.live.event.PublishingSuccessEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.RoomPQueryPubEvent
import com.talvetra.molive.gui.common.view.dialog.CloudGameErrorDialog
import com.talvetra.molive.livesdk.factory.DefaultTemplateFactory
import com.talvetra.molive.livesdk.factory.TemplateFactory
import com.talvetra.molive.livesdk.factory.TemplateParams
import com.talvetra.molive.livesdk.layouter.base.BaseLayouter
import com.talvetra.molive.livesdk.template.base.BaseTemplate
import com.talvetra.molive.livesdk.template.base.ITemplate
import com.talvetra.molive.media.ext.push.PublishConfigHolder
import com.talvetra.molive.media.publish.PipelinePhoneLivePublishView
import com.talvetra.molive.sdk.R
import com.talvetra.molive.social.live.component.cloudgame.CloudGameLogger
import com.talvetra.molive.social.live.component.cloudgame.audience.AudienceLayouter
import com.talvetra.molive.social.live.component.cloudgame.base.CloudGameTemplate
import com.talvetra.molive.social.live.component.cloudgame.game.CloudGameManager
import com.talvetra.molive.social.live.component.cloudgame.layout.CloudGameLayout
import com.talvetra.molive.social.live.component.cloudgame.plugins.CloudGameEventObserver
import com.talvetra.molive.social.live.component.cloudgame.plugins.CloudGameLiveModeObserver
import com.talvetra.molive.social.live.component.cloudgame.plugins.CloudGameManagerPlugin
import com.talvetra.molive.social.live.component.cloudgame.plugins.CloudGameSeiPlugin2
import com.talvetra.molive.social.live.component.ftpalaudio.util.FtpalLayoutUtils

class AnchorCloudGamePresenter : BaseLinkPresenter<CloudGameTemplate, CloudGameAnchorView2, CloudGameLayout>() {
    /**
     * Assigned only in createLinkView, so release and onTemplateCreated must run after it or
     * reading this lateinit field throws.
     */
    private lateinit var mGameManager: CloudGameManager
    /**
     * Stays null until createLinkView runs, so every call made through it before then is skipped
     * by the safe call.
     */
    private var linkManager: AnchorCloudGamePresenter2? = null
    private lateinit var mLinkView: CloudGameAnchorView2
    /**
     * Assigned in onTemplateCreated because it needs the template's publisher, so it does not
     * exist before the template does.
     */
    private lateinit var mCloudGameSeiPlugin: CloudGameSeiPlugin2


    fun setSwitchResultListener(isSwitchSuccess : (Boolean) -> Unit){
        linkManager?.setGameSwitchCallback(isSwitchSuccess)
    }

    /**
     * Does not switch anything itself. It registers a callback: when the switch result is false,
     * the exit dialog is shown again, and its confirm button calls this method again to
     * re-register the same handling.
     */
    private fun switchToNormal() {
        linkManager?.apply {
            setGameSwitchCallback {
                if (it.not()) {
                    showExitConfirmDialog({
                        switchToNormal()
                    })
                }
            }
        }
    }

    /**
     * Creates a new game manager on every call. The view and the link manager created here receive
     * the same manager instance, so game state is shared between them.
     */
    override fun createLinkView(windowContainerView: WindowContainerView): CloudGameAnchorView2 {
        mGameManager = CloudGameManager(activity)
        mLinkView = CloudGameAnchorView2(getLiveActivity(), getViewHolder(), mGameManager)
        linkManager = AnchorCloudGamePresenter2(getLiveActivity(), this, mGameManager)
        return mLinkView
    }


    override fun createLinkController(containerView: WindowContainerView): LinkController {
        return createLinkView(containerView)
    }

    override fun createLayout(): CloudGameLayout {
        return CloudGameLayout(activity)
    }

    override fun createLiveConfig(): LiveConfig {
        // 502 is passed as a raw link type, and the same value is given to
        // CloudGameLiveModeObserver in onTemplateCreated.
        return LiveConfig(ILiveActivity.LiveMode.CloudGame, ITemplate.Mode.Normal, 502)
    }


    override fun onRoomProfileReceived(roomProfileData: RoomProfile.DataEntity) {
        initTemplate()
    }


    /**
     * Order matters here: the factory is bound, the template is created and stored,
     * onTemplateCreated wires plugins that read getTemplate(), and only then is the template
     * attached and started.
     */
    private fun initTemplate() {
        // Uses the media layout's height when the view holder and layout exist, and the screen
        // height otherwise.
        val screenHeight = getViewHolder()?.layoutMedia?.height ?: ImageUtil.getScreenHeight()
        CloudGameLogger.log("InitTemplate screenHeight:$screenHeight")
        val factory =
            DefaultTemplateFactory(getLiveActivity(), getPublishView() as PipelinePhoneLivePublishView).apply {
                setTemplateMode(getLiveConfig().templateMode)
                setLinkType(getLiveConfig().linkType)
                setLiveMode(getLiveConfig().liveMode)
                setSrc(getLiveActivity()?.liveData?.src)
                setRoomProfile(getRoomProfile())
                setTemplateCallback(getTemplateCallback())
                setContainer(view?.containerView, screenHeight)
                setWindowContainerView(view?.windowContainerView)
            }
        bindTemplateFactory(factory)

        factory.setTemplate(createTemplate())
        /**
         * start create template.
         */
        setTemplate(factory.create())
        onTemplateCreated()

        getTemplate()?.apply {
            attachTemplate()
            start()
        }
    }




    /**
     * The layouter is set after the base binding, so AudienceLayouter is the last one set on the
     * factory.
     */
    override fun bindTemplateFactory(templateFactory: TemplateFactory<CloudGameTemplate, TemplateParams>) {
        super.bindTemplateFactory(templateFactory)
        templateFactory.setLayouter(AudienceLayouter())
    }

    override fun onTemplateCreated() {
        super.onTemplateCreated()
        Logger.d("CloudGame", "onTemplateCreated")
        // Built with the publisher of the stored template, so this needs setTemplate to have run
        // first.
        mCloudGameSeiPlugin = CloudGameSeiPlugin2(mLinkView, linkManager, getTemplate()?.getPublisher())

        linkManager?.attachPresenter(mLinkView, mCloudGameSeiPlugin)

        getTemplate()?.setLinkManager(linkManager)

        getTemplate()?.addObserver(mCloudGameSeiPlugin)

        getTemplate()?.setSeiPlugin(mCloudGameSeiPlugin)

        getTemplate()?.addPlugin(CloudGameManagerPlugin(mGameManager))

        getTemplate()?.addObserver(CloudGameEventObserver(getLiveActivity()?.nomalActivity, this))

        getTemplate()?.addLiveModeObserver(CloudGameLiveModeObserver(502))

        // Moves the publisher's camera view into the anchor view, if one exists.
        getPublishView()?.getCameraView()?.let {
            mLinkView.addCameraView(it)
        }
    }


    /**
     * Clears the audio volume hook and returns the camera view to the publish view before a new
     * encode config is applied.
     */
    private fun configureEncode() {
        getPublishView()?.setIAudioVolume(null)
        getPublishView()?.restoreCameraView(getPublishView()?.getCameraView())
        val pub = PublishConfigHolder.getRoomPQueryPub()
        // When the query result or its star_encode_config is missing, the fallbacks give 2000000
        // bit rate and a 704x1280 encode size. The visual size is always 720x1280.
        val config = pub?.data?.star_encode_config
        val fulltimeEncodeConfig = FulltimeEncodeConfig().apply {
            vbit_rate = config?.vbit_rate ?: 2000000
            encodeWidth = (config?.width ?: 704)
            encodeHeight = (config?.height ?: 1280)
            visualWidth = 720
            visualHeight = 1280
        }
        getPublishView()?.let {
            FtpalLayoutUtils.applyEncodeConfig(it, fulltimeEncodeConfig)
        }
        // Resets the link with both arguments at 0 after the encode config is applied.
        getTemplate()?.resetLink(0, 0)
    }


    @OnCmpEvent
    fun onActivityResume(call: OnActivityResumeEvent) {
        getRoomProfile()?.let {
            // Unpauses the publish view on resume only for link model 43. In every other model the
            // pause state is left as it is.
            if (it.link_model == 43) {
                getTemplate()?.getPublishView()?.setPaused(false)
            }
        }
    }

    @OnCmpOrderCall
    fun onCanFinishOrderCall(call: OnCanFinishOrderCall): Boolean {
        // Always returns false and does not finish directly. The decision moves to the dialog,
        // whose confirm button calls switchToNormal.
        showExitConfirmDialog({
            switchToNormal()
        })
        return false
    }


    @OnCmpEvent
    fun onRoomPQueryPubEvent(event: RoomPQueryPubEvent) {
        Logger.d("CloudGame", "onRoomPQueryPubEvent")
    }

    @OnCmpEvent
    fun onRoomStartPubEvent(event: PublishingSuccessEvent) {

    }


    override fun release() {
        // Runs before super.release, so it works on the template and the publish view before the
        // base teardown.
        configureEncode()
        super.release()
        linkManager?.detachView(false)
        mGameManager.release()
        view?.onDestroy()
    }

    /**
     * Each call returns a new CloudGameLayout rather than a shared one.
     */
    override fun createLayouter(): BaseLayouter {
        return createLayout()
    }

    override fun createTemplateBase(): BaseTemplate {
        return createTemplate()
    }

    override fun createTemplate(): CloudGameTemplate {
        // Needs mLinkView, so it can only run after createLinkView.
        return CloudGameTemplate(getLiveActivity(), getPublishView(), mLinkView)
    }

    /**
     * Both buttons are tracked, but only the second listener calls callBack.
     */
    fun showExitConfirmDialog(callBack: () -> Unit) {
        CloudGameErrorDialog.create(
            getLiveActivity()?.nomalActivity,
            "确认结束弹幕游戏吗?",
            "结束后将返回自己原直播间",
            "取消",
            "确认",
            { dialog, which ->
                MomoAutoTrackerHelper.trackDialog(dialog, which)
            },
            { dialog, which ->
                MomoAutoTrackerHelper.trackDialog(dialog, which)
                callBack.invoke()
            }).show()
    }

    fun exitGame(s: Int) {
        // Destroys the game room before the link is reset and before the close-room request is
        // sent for the template's room id.
        linkManager?.destroyGameRoom()
        getTemplate()?.apply {
            resetLink()
        }
        val webInfo = getTemplate()?.getParams()
        CloseRoomRequest.process(webInfo?.getRoomId())
        val activity = webInfo?.getActivity()
        // Finishes the template's activity but then still uses it to launch the end-guide page.
        // AppManager's top activity is used only when the template gives no activity.
        activity?.finish()
        // Fall back to the app's current activity when the template has none
        (activity ?: AppManager.getInstance().getTopActivity())?.let {
            val intent = Intent(it, TransparentWebActivity::class.java)
            // The URL is the endGuide from the live data's profile extension, and it is null if
            // any step in the chain is missing.
            intent.putExtra("url", webInfo?.getLiveData()?.profileExt?.endGuide)
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.hani_popup_alpha_in, 0)
        }
    }
}
