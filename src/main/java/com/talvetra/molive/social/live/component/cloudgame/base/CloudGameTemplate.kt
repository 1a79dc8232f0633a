/*
 * Wraps an SdkMasterTemplate that is built around one CloudGameChainData. attachTemplate binds the
 * master to a LiveConfig and the publish view's publisher, and installs the callback that builds
 * the push chain. start and resetLink then start and stop the master. Collaborators must be handed
 * in before the chain is built, because the chain copies them: the link manager, the game manager
 * from a CloudGameManagerPlugin, and observers. The SEI plugin is only stored here for others to
 * read.
 */
package com.talvetra.molive.social.live.component.cloudgame.base

import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.livesdk.chain.ChainGroup
import com.talvetra.molive.livesdk.config.LiveConfig
import com.talvetra.molive.livesdk.template.base.BaseTemplate
import com.talvetra.molive.livesdk.template.base.ITemplate
import com.talvetra.molive.livesdk.template.tasks.common.push.NothingTask
import com.talvetra.molive.livesdk.template.tasks.common.push.PushCheckTask
import com.talvetra.molive.media.publish.PipelinePhoneLivePublishView
import com.talvetra.molive.media.sdk.MediaCore
import com.talvetra.molive.mediasdk.creator.StreamTaskCreator
import com.talvetra.molive.mediasdk.creator.StreamTaskCreatorFactory
import com.talvetra.molive.mediasdk.template.MasterTemplateCallback
import com.talvetra.molive.mediasdk.template.SdkMasterTemplate
import com.talvetra.molive.mediasdk.template.TemplateDataObserver
import com.talvetra.molive.mediasdk.template.TemplateEventObserver
import com.talvetra.molive.mediasdk.wrapper.Publisher
import com.talvetra.molive.social.live.component.cloudgame.anchor.AnchorWindowCallback
import com.talvetra.molive.social.live.component.cloudgame.anchor.CloudGameAnchorView2
import com.talvetra.molive.social.live.component.cloudgame.core.StartPushTask
import com.talvetra.molive.social.live.component.cloudgame.game.CloudGameManager
import com.talvetra.molive.social.live.component.cloudgame.plugins.CloudGameManagerPlugin
import com.talvetra.molive.social.live.component.cloudgame.plugins.CloudGameSeiPlugin
import com.talvetra.molive.social.live.component.cloudgame.plugins.CloudGameStreamPlugin

/**
 * The cloud-game link presenter's template: on the room's pipeline pusher it runs the same push
 * chain as the anchor's template (publish config check, game config and push, then the link
 * manager's onGameEvent); resetLink stops the push (with a reason: as the room asks); an
 * unhandled failure is the params' template callback's error.
 */
class CloudGameTemplate(
    private val liveActivity: ILiveActivity?,
    private val publishView: PipelinePhoneLivePublishView?,
    private val linkView: CloudGameAnchorView2
) : BaseTemplate() {
    /**
     * A single chain data instance is shared by the master and by every chain it builds. Its push
     * info therefore carries the game config from the start task to later observers.
     */
    private val data = CloudGameChainData()
    private val master = SdkMasterTemplate(data)
    /**
     * Both fields are read only when createPushChain runs. A value set after a chain exists does
     * not reach that chain.
     */
    private var linkManager: AnchorWindowCallback? = null
    private var gameManager: CloudGameManager? = null
    var seiPlugin: CloudGameSeiPlugin? = null
        private set

    fun getPublisher(): Publisher? = publishView?.getPublisher()

    fun getPublishView(): PipelinePhoneLivePublishView? = publishView

    fun setLinkManager(linkManager: AnchorWindowCallback?) {
        this.linkManager = linkManager
    }

    /**
     * Each observer is registered once for each interface it implements. An object that is both a
     * data observer and an event observer ends up in both lists.
     */
    @Suppress("UNCHECKED_CAST")
    fun addObserver(observer: Any) {
        (observer as? TemplateDataObserver<CloudGameChainData>)?.let { master.addDataObserver(it) }
        (observer as? TemplateEventObserver)?.let { master.addEventObserver(it) }
    }

    fun setSeiPlugin(plugin: CloudGameSeiPlugin) {
        seiPlugin = plugin
    }

    /**
     * Only the plugin's game manager is kept. The next push chain's stream plugin is built from
     * it.
     */
    fun addPlugin(plugin: CloudGameManagerPlugin) {
        gameManager = plugin.gameManager
    }

    fun addLiveModeObserver(observer: TemplateEventObserver) = master.addEventObserver(observer)

    /**
     * This must run before start, because the master needs the config and publisher bound. Missing
     * params give connect type 0 and a null live mode.
     */
    fun attachTemplate() {
        val config = LiveConfig(liveActivity).apply {
            setRole(ITemplate.Role.Anchor)
            setConnectType(getParams()?.linkType ?: 0)
            setLiveMode(getParams()?.liveMode)
            prepare()
        }
        // The publisher can be null when there is no publish view.
        master.bind(config, getPublisher())
        master.setCallback(callback)
    }

    fun start() = master.start()

    fun resetLink() = master.stop()

    /**
     * This overload passes a reason and a code through to the master's stop.
     */
    fun resetLink(reason: Int, code: Int) = master.stop(reason, code)

    private val callback = object : MasterTemplateCallback<CloudGameChainData>() {
        // The push chain runs in three steps. First the RTC push check runs on the publisher. Then
        // StartPushTask fetches the game config, starts the stream and notifies the link manager.
        // NothingTask ends the chain.
        override fun createPushChain(
            sdkMasterTemplate: SdkMasterTemplate<CloudGameChainData>, chainData: CloudGameChainData, publisher: Publisher, notify: Boolean
        ) = ChainGroup<CloudGameChainData>("CloudGameLinkPushGroup").apply {
            // The stream creator is built by calling onStartPreview directly with fromForce set to
            // true, so the start task gets a creator tied to this chain data's media config.
            addTaskChain(
                PushCheckTask(MediaCore.PushCoreType.RTC, publisher, "LinkPushCheck", notify).next(
                    StartPushTask(
                        "LinkStartPush", CloudGameStreamPlugin(gameManager), linkManager,
                        linkView, publisher, chainData.getPushInfo(), onStartPreview(sdkMasterTemplate, chainData, true)
                    )
                ).next(NothingTask("LinkNothing"))
            )
        }

        // The creator comes from the shared media config and the params' container, or a null
        // container when there are no params.
        override fun onStartPreview(mediaSdkTemplate: SdkMasterTemplate<CloudGameChainData>, chainData: CloudGameChainData, fromForce: Boolean): StreamTaskCreator =
            StreamTaskCreatorFactory.create(chainData.getMediaConfig(), getParams()?.container)

        // Before each stop, the params' template callback, if any, gets onTemplateError(0). The
        // method then returns true.
        override fun onPreStop(sdkMasterTemplate: SdkMasterTemplate<CloudGameChainData>): Boolean {
            getParams()?.templateCallback?.onTemplateError(0)
            return true
        }

        // The stop and verify hooks return true and do nothing else.
        override fun onStop(sdkMasterTemplate: SdkMasterTemplate<CloudGameChainData>) = true

        override fun onVerify(sdkMasterTemplate: SdkMasterTemplate<CloudGameChainData>) = true
    }
}
