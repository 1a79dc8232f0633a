/*
 * Runs the audience side of a cloud game live room: it builds the slaver template, the media
 * template, the layout and the audience view for the base Kind2 flow, then feeds link data into
 * them. Link data comes from two sources. One is a single fetch through CloudGameLinkPresenter in
 * initRoomProfile. The other is pushed window messages from a subscriber that is registered in
 * initView and unregistered in onRelease. Both sources go through CloudGameLinkPresenter.convert
 * into bindLinkData, which caches the entry, pushes ext info into the cloud game layout and pushes
 * linkers into the media template. Minimize requests reuse the cached entry to send float data.
 */
package com.talvetra.molive.social.live.component.cloudgame.audience

import com.talvetra.molive.api.beans.InitConfigBean
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.common.component.common.call.annotation.OnCmpCall
import com.talvetra.molive.common.component.common.call.annotation.OnCmpOrderCall
import com.talvetra.molive.common.component.common.evet.annotation.OnCmpEvent
import com.talvetra.molive.connect.common.ConnectView
import com.talvetra.molive.connect.common.audience.AudienceConfig
import com.talvetra.molive.connect.common.audience.Kind2
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.foundation.eventcenter.eventpb.PbCloudGameWindow
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.CloudGameWindowSubscriber
import com.talvetra.molive.foundation.permission.PermissionConfig
import com.talvetra.molive.foundation.permission.PermissionUtils
import com.talvetra.molive.foundation.util.ToastUtils
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.bottommenu.cmpevent.OnMinimizeMenuClickOrderCall
import com.talvetra.molive.gui.activities.live.component.common.activity.event.MinimizePlayerEvent
import com.talvetra.molive.gui.activities.live.component.common.activity.event.OnActivityPermissionDeniedEvent
import com.talvetra.molive.gui.activities.live.component.common.activity.event.OnActivityPermissionGrantedEvent
import com.talvetra.molive.gui.activities.live.component.common.live.GetVideoRectCall
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnFloatExtDataEvent
import com.talvetra.molive.gui.activities.live.player.DecoratePlayer
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.impb.bean.DownProtos
import com.talvetra.molive.livesdk.core.BaseTemplate
import com.talvetra.molive.livesdk.core.SlaverTemplate
import com.talvetra.molive.livesdk.layouter.manager.LayoutManager
import com.talvetra.molive.livesdk.layouter.render.builder.DefaultLayoutBuilder
import com.talvetra.molive.livesdk.layouter.render.builder.LayoutBuilder
import com.talvetra.molive.livesdk.template.base.ITemplate
import com.talvetra.molive.mediasdk.config.MediaSdkConfig
import com.talvetra.molive.mediasdk.template.ErrorType
import com.talvetra.molive.mediasdk.template.MediaSdkTemplate
import com.talvetra.molive.mediasdk.template.MediaSdkTemplateCallback
import com.talvetra.molive.livesdk.chain.error.TaskChainException
import com.talvetra.molive.social.live.component.cloudgame.layout.CloudGameLayout
import com.talvetra.molive.social.live.component.cloudgame.layout.CloudGameLayoutManager
import com.talvetra.molive.social.live.component.ftpalNewLink.NewLinkObserver
import com.talvetra.molive.social.live.component.videocompanion.util.VideoCompanionHelper

class CloudGameAudienceComponent : Kind2<MediaSdkConfig, MediaSdkTemplate<MediaSdkConfig>, CloudGameAudienceView, CloudGameLayout, SlaverTemplate>() {

    /**
     * Holds the last non-null entry given to bindLinkData. A null result never clears it, so
     * sendFloatExtData keeps using the earlier entry.
     */
    private var linkData: RoomProfileLink.DataEntity? = null
    private var linkPresenter: CloudGameLinkPresenter? = null
    private var audienceView: CloudGameAudienceView? = null
    /**
     * Set by bindLinkData the first time the connect layout's manager is a CloudGameLayoutManager,
     * then reused.
     */
    private var cloudGameLayout: CloudGameLayoutManager? = null

    override fun initRoomProfile(roomProfileData: RoomProfile.DataEntity, player: DecoratePlayer?) {
        super.initRoomProfile(roomProfileData, player)
        // The presenter binds whatever view createAudienceView stored; if that has not run yet,
        // null is bound. The fetch result goes to bindLinkData, which shows a toast on null.
        val presenter = CloudGameLinkPresenter(getLiveActivity(), this)
        linkPresenter = presenter
        presenter.bindView(audienceView)
        presenter.fetchLinkData { bindLinkData(it) }
    }

    override fun initView(activity: ILiveActivity?, view: WindowContainerView?, player: DecoratePlayer?, viewHolder: PhoneLiveViewHolder) {
        super.initView(activity, view, player, viewHolder)
        // Pushed window messages are received only from here until onRelease unregisters the
        // subscriber.
        windowEventSubscriber.register()
    }

    override fun createLayoutBuilder(): LayoutBuilder<SlaverTemplate> = DefaultLayoutBuilder()

    /**
     * Status changes are ignored by this component.
     */
    override fun onStatusChanged(flag: Boolean, i: Int) = Unit

    override fun createLayout(): CloudGameLayout = CloudGameLayout(activity, false)

    override fun registerTemplateObserver(mediaSdkTemplate: MediaSdkTemplate<MediaSdkConfig>?) {
        // Each call adds a new NewLinkObserver; a null template is skipped.
        mediaSdkTemplate?.addObserver(NewLinkObserver())
    }

    /**
     * Stores the view in audienceView for initRoomProfile to bind; createCommonView also goes
     * through here.
     */
    override fun createAudienceView(view: WindowContainerView?): CloudGameAudienceView = CloudGameAudienceView(getLiveActivity(), getPhoneLiveViewHolder()).also { audienceView ->
        this.audienceView = audienceView
    }

    override fun createTemplate(): BaseTemplate? = createSlaverTemplate()

    override fun createMediaTemplate(): MediaSdkTemplate<MediaSdkConfig> = MediaSdkTemplate<MediaSdkConfig>(MediaSdkConfig()).apply {
        setCallback(CloudGameTemplateCallback())
    }

    override fun createAudienceConfig(): AudienceConfig = AudienceConfig(ILiveActivity.LiveMode.CloudGame, ITemplate.Mode.Normal, 502, 43)

    /**
     * Role, business type and live mode are set before prepare(). Each createAudienceConfig call
     * builds a new config, so the two values come from separate but equal instances.
     */
    override fun createSlaverTemplate(): SlaverTemplate = SlaverTemplate(getLiveActivity()).apply {
        setRole(ITemplate.Role.Slaver)
        setBusinessType(createAudienceConfig().getBusinessType())
        setLiveMode(createAudienceConfig().getLiveMode())
        prepare()
    }

    /**
     * Returns a new CloudGameLayout on every call rather than a shared one.
     */
    override fun createLayoutManager(): LayoutManager = createLayout()

    override fun createCommonView(view: WindowContainerView?): ConnectView = createAudienceView(view)

    /**
     * Unregistering stops pushed messages from calling bindLinkData after release. The view is
     * then freed and detached from the presenter.
     */
    override fun onRelease() {
        super.onRelease()
        windowEventSubscriber.unregister()
        getView()?.release()
        linkPresenter?.detachView(false)
    }

    @OnCmpCall
    fun getVideoRect(call: GetVideoRectCall) = (getConnectLayout()?.getLayoutManager() as? CloudGameLayoutManager)?.playerRect

    @OnCmpEvent(priority = 100)
    fun onMinimizeMenuClick(event: MinimizePlayerEvent) {
        // Only events of type 3 send float data here; other types are ignored.
        if (event.type == 3) {
            sendFloatExtData()
        }
    }

    @OnCmpOrderCall(priority = 2)
    fun onMinimizeMenuClick(orderCall: OnMinimizeMenuClickOrderCall?): Boolean? {
        // Always sends float data, runs at priority 2 in the order-call chain and returns null.
        sendFloatExtData()
        return null
    }

    @OnCmpEvent
    fun onPermissionDenied(event: OnActivityPermissionDeniedEvent) {
        // Only request code 10005 shows the denied tip for the live permission set.
        if (10005 == event.requestCode) {
            PermissionUtils.showDeniedTip(activity, PermissionConfig.getLivePermissions(), false)
        }
    }

    @OnCmpEvent
    fun onPermissionGranted(event: OnActivityPermissionGrantedEvent) {
        event.requestCode
    }

    /**
     * Copies linkers and extJson from each pushed message into CloudGameLinkData and converts it
     * the same way as the fetch path; messages without msg are dropped. When convert finds no
     * transProfileLinkers it returns null, which leads to a toast in bindLinkData.
     */
    private val windowEventSubscriber = object : CloudGameWindowSubscriber<PbCloudGameWindow>() {
        override fun onEventMainThread(param: PbCloudGameWindow) {
            val newData: DownProtos.CloudGameWindow? = param.msg
            if (newData != null) {
                bindLinkData(InitConfigBean.CloudGameLinkData().apply {
                    linkers = newData.linkers
                    extJson = newData.extJson
                }.let { CloudGameLinkPresenter.convert(it) })
            }
        }
    }

    private fun bindLinkData(dataEntity: RoomProfileLink.DataEntity?) {
        // A fetch error, an empty fetch or a pushed message without linkers all arrive here as
        // null. The user sees a toast and the earlier state stays.
        if (dataEntity == null) {
            ToastUtils.show("获取房间信息失败,请重新进入")
            return
        }
        linkData = dataEntity
        super.updateLinkData(dataEntity)
        val cgLayoutManager = getConnectLayout()?.getLayoutManager()
        // The manager is assigned only once; later calls reuse it even if the layout's manager
        // changes.
        if (cloudGameLayout == null) {
            if (cgLayoutManager is CloudGameLayoutManager) {
                cloudGameLayout = cgLayoutManager
            }
        }
        cloudGameLayout?.updateExtInfo(VideoCompanionHelper.parseExtInfo(dataEntity))
        // One linker list drives both the template and the layouter range, so three linkers give
        // updateRange(0, 3).
        val dataList = VideoCompanionHelper.parseLinkers(dataEntity)
        getMediaTemplate()?.updateLinkers(dataList)
        getMediaTemplate()?.getLayouter()?.updateRange(0, dataList.size)
    }

    private fun sendFloatExtData() {
        // The wrapper is marked minimized even before any link data has arrived. The float event
        // is sent only when linkData is set, under the key "CloudGameFloat".
        getMediaWrapper()?.setMinimized(true)
        linkData?.let {
            rootComponent?.dispatcher?.sendEvent(OnFloatExtDataEvent(mapOf("CloudGameFloat" to it)))
        }
    }

    /**
     * Shows a toast and returns true for every error type.
     */
    class CloudGameTemplateCallback : MediaSdkTemplateCallback<MediaSdkConfig>() {
        override fun onError(mediaSdkTemplate: MediaSdkTemplate<MediaSdkConfig>, errorType: ErrorType, e: TaskChainException?): Boolean {
            ToastUtils.show("进房失败，请重新进入")
            return true
        }
    }

}
