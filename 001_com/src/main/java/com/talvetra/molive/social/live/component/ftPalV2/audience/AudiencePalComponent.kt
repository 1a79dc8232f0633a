/*
 * Forwards room-level signals to an AudiencePalView. Component events and calls arrive through the
 * annotated methods, pushed room messages arrive through event-center subscriber fields, and each
 * handler forwards its payload to one view method. onAttach connects the view to this component
 * and then registers every subscriber; onDetach disconnects the view and unregisters them.
 * Profile, link, media-config and settings events fill the view's data. The link event also
 * attaches two child components when that data marks the current user as mc. The view is the only
 * shared state, and handlers that use getView()!! throw NullPointerException if no view is set.
 */
package com.talvetra.molive.social.live.component.ftPalV2.audience

import android.view.View

import com.talvetra.molive.api.beans.RoomMediaConfigEntity
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.api.beans.RoomSettings
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.common.component.common.call.annotation.OnCmpCall
import com.talvetra.molive.common.component.common.call.annotation.OnCmpOrderCall
import com.talvetra.molive.common.component.common.evet.annotation.OnCmpEvent
import com.talvetra.molive.connect.pal.event.MediaWatchLogReportErrorEvent
import com.talvetra.molive.connect.pal.event.ShowFriendUserCardEvent
import com.talvetra.molive.foundation.eventcenter.event.LiveEventGotoEvent
import com.talvetra.molive.foundation.eventcenter.event.UpdateObsSelectedStarEvent
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomLinkCount
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomLinkSetSlaveMute
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomLinkStarAgree
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomLinkStarRequestClose
import com.talvetra.molive.foundation.eventcenter.eventpb.PbFriendGuardState
import com.talvetra.molive.foundation.eventcenter.eventpb.PbGuestRecommendTag
import com.talvetra.molive.foundation.eventcenter.eventpb.PbKissBar
import com.talvetra.molive.foundation.eventcenter.eventpb.PbLinkHeartBeatStop
import com.talvetra.molive.foundation.eventcenter.eventpb.PbLinkStarTurnOff
import com.talvetra.molive.foundation.eventcenter.eventpb.PbPalLabel
import com.talvetra.molive.foundation.eventcenter.eventpb.PbRank
import com.talvetra.molive.foundation.eventcenter.eventpb.PbRankStar
import com.talvetra.molive.foundation.eventcenter.eventpb.PbThumbs
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.ConnectStateSubscriber
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.MainThreadSubscriber
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.EventSubscriber
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.LinkStateSubscriber
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.LiveStateSubscriber
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.LiveStopSubscriber
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.MediaStateSubscriber
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.RoomStateSubscriber
import com.talvetra.molive.gui.activities.live.bottommenu.cmpevent.OnConnectMenuClickCmpEvent
import com.talvetra.molive.gui.activities.live.bottommenu.cmpevent.OnMinimizeMenuClickOrderCall
import com.talvetra.molive.gui.activities.live.component.atmosphere.AtmosphereAidComponent
import com.talvetra.molive.gui.activities.live.component.atmosphere.AtmosphereAidModuleView
import com.talvetra.molive.gui.activities.live.component.common.live.call.OnCanFinishOrderCall
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnFirstInitProfileEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitMediaConfigEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileLinkEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileMakeFriendLinkModel
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitSettingsEvent
import com.talvetra.molive.gui.activities.live.component.giftmenu.event.cmpevent.GiftMenuActionEvent
import com.talvetra.molive.gui.activities.live.component.mainwebactivity.event.MainActivityShowSubscriber
import com.talvetra.molive.gui.activities.live.component.surfaceanimm.call.OnFindAnchorAvatarViewOrderCall
import com.talvetra.molive.gui.activities.live.component.surfaceanimm.call.OnFindConnectViewCall
import com.talvetra.molive.gui.activities.live.component.videoanchorconnectmanager.VideoAnchorConnectComponent
import com.talvetra.molive.gui.activities.live.component.videoanchorconnectmanager.VideoAnchorConnectView
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.impb.util.PbEmceeList
import com.talvetra.molive.social.live.component.newPal.data.PbSlaveAchievePoints
import com.talvetra.molive.social.live.component.newPal.data.PbSlaveThumbs

/**
 * mPhoneLiveViewHolder is not stored as a property; only the lazy initializer of
 * atmosphereAidComponent captures it, and it is read the first time that child is built.
 */
class AudiencePalComponent(mPhoneLiveViewHolder: PhoneLiveViewHolder) : AbsComponent<AudiencePalView>() {


    /**
     * Both children are created lazily, so an audience that never qualifies as mc never constructs
     * them; getActivity() is read at first access, which attachChildComponents makes after a link
     * event.
     */
    private val videoAnchorConnectComponent by lazy { VideoAnchorConnectComponent(getActivity(), VideoAnchorConnectView()) }
    private val atmosphereAidComponent by lazy { AtmosphereAidComponent(getActivity(), AtmosphereAidModuleView(mPhoneLiveViewHolder)) }
    /**
     * Guards against attaching the children more than once; this class only ever sets it to true.
     */
    private var childrenAttached = false


    /**
     * Called from getLink after the link data is bound, so the mc check sees data that already
     * reflects that link. Returns without effect when there is no view, when the user is not mc,
     * or when the children were attached before.
     */
    private fun attachChildComponents() {
        val palData = getView()?.getData() ?: return
        if (!palData.isCurrentUserMc() || childrenAttached) {
            return // 不是mc，不需要attach
        }
        // Each child is checked on its own, so one that is already attached is skipped while the
        // other is still attached; the flag is set afterwards even if both were skipped.
        val dependencies = listOf<AbsComponent<*>>(videoAnchorConnectComponent, atmosphereAidComponent)
        for (dep in dependencies) {
            if (!dep.isAttached) {
                attachChild(dep)
            }
        }
        childrenAttached = true
    }

    /*------------------------------------------------------ life cycle ----------------------------------------------------------*/

    override fun onAttach() {
        // super.onAttach runs first, so the base component is attached before the view is bound
        // and before any subscriber is registered to deliver messages.
        super.onAttach()
        getView()?.attachComponent(this)

        // Every subscriber field of this class is registered here and unregistered in onDetach; a
        // new subscriber needs a line in both places.
        rankSubscriber.register()
        linkHeartBeatStopSubscriber.register()
        allDayLinkStarAgreeSubscriber.register()
        allDayLinkCountSubscriber.register()
        linkStarTurnOffSubscriber.register()
        allDayLinkStarRequestCloseSubscriber.register()
        allDayLinkSetSlaveMuteSubscriber.register()
        slaveThumbsSubscriber.register()
        linkStateSubscriber.register()
        rankStarSubscriber.register()
        roomStateSubscriber.register()
        liveGotoSubscriber.register()
        palLabelSubscriber.register()
        liveStopSubscriber.register()
        mediaStateSubscriber.register()
        liveStateSubscriber.register()
        thumbsSubscriber.register()
        connectStateSubscriber.register()
        friendGuardStateSubscriber.register()
        slaveAchievePointsSubscriber.register()
        guestRecommendTagSubscriber.register()
        kissBarSubscriber.register()
        mainActivityShowSubscriber.register()
        obsSelectedStarSubscriber.register()
        emceeListSubscriber.register()

    }

    override fun onDetach() {
        super.onDetach()
        getView()?.detachComponent()

        // Mirrors the registration list in onAttach so no subscriber stays registered after
        // detach.
        rankSubscriber.unregister()
        linkHeartBeatStopSubscriber.unregister()
        allDayLinkStarAgreeSubscriber.unregister()
        allDayLinkCountSubscriber.unregister()
        linkStarTurnOffSubscriber.unregister()
        allDayLinkStarRequestCloseSubscriber.unregister()
        allDayLinkSetSlaveMuteSubscriber.unregister()
        slaveThumbsSubscriber.unregister()
        linkStateSubscriber.unregister()
        rankStarSubscriber.unregister()
        roomStateSubscriber.unregister()
        liveGotoSubscriber.unregister()
        liveStopSubscriber.unregister()
        palLabelSubscriber.unregister()
        mediaStateSubscriber.unregister()
        liveStateSubscriber.unregister()
        thumbsSubscriber.unregister()
        connectStateSubscriber.unregister()
        friendGuardStateSubscriber.unregister()
        slaveAchievePointsSubscriber.unregister()
        guestRecommendTagSubscriber.unregister()
        kissBarSubscriber.unregister()
        mainActivityShowSubscriber.unregister()
        obsSelectedStarSubscriber.unregister()
        emceeListSubscriber.unregister()
    }

    /*------------------------------------------------------ event ----------------------------------------------------------*/

    @OnCmpEvent
    fun showFriendUserCard(ev: ShowFriendUserCardEvent?) {
        // Uses getView()!!, so it throws NullPointerException when no view is set; the nullable
        // event is passed on unchecked.
        getView()!!.showFriendUserCard(ev)
    }

    /**
     * Ids are bound even when the event carries no profile; the profile entity is bound only when
     * present.
     */
    @OnCmpEvent
    fun getFirstInitProfile(ev: OnFirstInitProfileEvent) {
        getView()?.bindIds(ev.originSrc, ev.src)
        ev.profile?.let {
            getView()?.bindProfileEntity(it)
        }
    }

    @OnCmpEvent
    fun getLink(ev: OnInitProfileLinkEvent) {
        // ev.data must be a RoomProfileLink.DataEntity, or the cast throws ClassCastException
        // before the view or the children are touched. Binding comes first so
        // attachChildComponents reads the new link state.
        getView()?.bindProfileLink(ev.data as RoomProfileLink.DataEntity)
        attachChildComponents()
    }

    @OnCmpEvent
    fun getMediaConfig(ev: OnInitMediaConfigEvent) {
        // Same cast rule as getLink, with RoomMediaConfigEntity.DataBean as the required type.
        getView()?.bindMediaConfig(ev.data as RoomMediaConfigEntity.DataBean)
    }

    /**
     * The cast targets a nullable type, so a null event or null data skips binding instead of
     * throwing; a non-null value of another type still throws ClassCastException.
     */
    @OnCmpEvent
    fun getProfile(ev: OnInitProfileEvent?) {
        (ev?.data as RoomProfile.DataEntity?)?.also { profile ->
            getView()?.bindProfile(profile)
        }
    }

    @OnCmpEvent
    fun getSettings(ev: OnInitSettingsEvent) {
        // Same cast rule as getLink, with RoomSettings.DataEntity as the required type.
        getView()?.bindSettings(ev.data as RoomSettings.DataEntity)
    }

    /**
     * Plain call: returns the view's connect view and throws when no view is set.
     */
    @OnCmpCall
    fun onFindTargetView(call: OnFindConnectViewCall): View? {
        return getView()!!.findConnectView(call)
    }

    /**
     * Ordered call with priority 1; returns null when no view is set, unlike onFindTargetView,
     * which throws.
     */
    @OnCmpOrderCall(priority = 1)
    fun onFindTargetAvatarView(call: OnFindAnchorAvatarViewOrderCall?): View? {
        return getView()?.findAnchorAvatarView(call)
    }

    @OnCmpOrderCall
    fun onCanFinishOrderCall(call: OnCanFinishOrderCall): Boolean {
        // With no view set the answer is false.
        return getView()?.canFinish() ?: false
    }

    @OnCmpOrderCall
    fun onMinimizeMenuClick(event: OnMinimizeMenuClickOrderCall?): Boolean? {
        // Returns the view's nullable Boolean unchanged, and throws when no view is set.
        return getView()!!.onMinimizeMenuClick(event)
    }

    @OnCmpEvent
    fun onConnectMenuClick(event: OnConnectMenuClickCmpEvent?) {
        // Always passes status 0 to the view; the event itself is not read.
        getView()!!.updateConnectMenu(0)
    }

    @OnCmpEvent
    fun showMenuGift(event: GiftMenuActionEvent?) {
        getView()!!.showMenuGift(event)
    }

    @OnCmpEvent
    fun mediaWatchLogReportError(ev: MediaWatchLogReportErrorEvent?) {
        getView()!!.reportMediaWatchLogError(ev)
    }

    @OnCmpEvent
    fun onInitProfileMakeFriendLinkModel(model: OnInitProfileMakeFriendLinkModel) {
        // The payload handed to the view is the data nested inside the model's data.
        getView()?.bindChooseModel(model.data.data)
    }


    /**
     * Ends the live with reason "few heartbeats"; the message content is ignored.
     */
    private var linkHeartBeatStopSubscriber: EventSubscriber<PbLinkHeartBeatStop> = object : EventSubscriber<PbLinkHeartBeatStop>() {
        override fun onEventMainThread(ev: PbLinkHeartBeatStop?) {
            getView()!!.closeLive("few heartbeats")
        }
    }

    /**
     * Subscribers that use ev!! require a non-null message and throw NullPointerException
     * otherwise. The heartbeat and kiss bar subscribers ignore the message, and the turn-off
     * subscriber passes it through possibly null.
     */
    private var allDayLinkStarAgreeSubscriber: EventSubscriber<PbAllDayRoomLinkStarAgree> = object : EventSubscriber<PbAllDayRoomLinkStarAgree>() {
        override fun onEventMainThread(ev: PbAllDayRoomLinkStarAgree?) {
            getView()!!.agreeLinkStar(ev!!)
        }
    }

    private var kissBarSubscriber: EventSubscriber<PbKissBar> = object : EventSubscriber<PbKissBar>() {
        override fun onEventMainThread(ev: PbKissBar?) {
            // The message is not forwarded; the view only learns that a kiss bar message arrived.
            getView()!!.onKissBar()
        }
    }

    private var guestRecommendTagSubscriber: EventSubscriber<PbGuestRecommendTag> = object : EventSubscriber<PbGuestRecommendTag>() {
        override fun onEventMainThread(ev: PbGuestRecommendTag?) {
            getView()!!.updateRecommendLabel(ev!!)
        }
    }

    private var friendGuardStateSubscriber: EventSubscriber<PbFriendGuardState> = object : EventSubscriber<PbFriendGuardState>() {
        override fun onEventMainThread(ev: PbFriendGuardState?) {
            getView()!!.updateFriendGuard(ev!!)
        }
    }

    /**
     * onLiveStop reaches the same closeLive path as the heartbeat subscriber, with the reason
     * "live stop" instead.
     */
    private var liveStateSubscriber: LiveStateSubscriber = object : LiveStateSubscriber() {
        override fun onLiveStop() {
            getView()!!.closeLive("live stop")
        }

        override fun onLiveStatus4() {
            getView()!!.processLiveStatus4()
        }
    }

    /**
     * Unpacks four mc fields from the message and passes them in the order type, operating area,
     * mc id, assistant mc id, which matches the parameter order of updateMcInfo.
     */
    private var allDayLinkCountSubscriber: EventSubscriber<PbAllDayRoomLinkCount> = object : EventSubscriber<PbAllDayRoomLinkCount>() {
        override fun onEventMainThread(ev: PbAllDayRoomLinkCount?) {
            val masterControlType = ev!!.getMcType()
            val masterControlOpArea = ev.getOpArea()
            val masterControlId = ev.getMcId()
            val masterControlAssistantId = ev.getAssistantMcId()
            getView()!!.updateMcInfo(masterControlType, masterControlOpArea, masterControlId, masterControlAssistantId)
        }
    }

    private var linkStarTurnOffSubscriber: EventSubscriber<PbLinkStarTurnOff> = object : EventSubscriber<PbLinkStarTurnOff>() {
        override fun onEventMainThread(ev: PbLinkStarTurnOff?) {
            // The message is passed on as received, null included.
            getView()!!.processLinkStarTurnOff(ev)
        }
    }

    private var allDayLinkStarRequestCloseSubscriber: EventSubscriber<PbAllDayRoomLinkStarRequestClose> = object : EventSubscriber<PbAllDayRoomLinkStarRequestClose>() {
        override fun onEventMainThread(ev: PbAllDayRoomLinkStarRequestClose?) {
            getView()!!.requestCloseConnectRoom(ev!!)
        }
    }

    private var allDayLinkSetSlaveMuteSubscriber: EventSubscriber<PbAllDayRoomLinkSetSlaveMute> = object : EventSubscriber<PbAllDayRoomLinkSetSlaveMute>() {
        override fun onEventMainThread(ev: PbAllDayRoomLinkSetSlaveMute?) {
            getView()!!.processUnmuteNotice(ev!!)
        }
    }

    private var slaveThumbsSubscriber: EventSubscriber<PbSlaveThumbs> = object : EventSubscriber<PbSlaveThumbs>() {
        override fun onEventMainThread(ev: PbSlaveThumbs?) {
            getView()!!.processIdolThumbs(ev!!)
        }
    }

    private var slaveAchievePointsSubscriber: EventSubscriber<PbSlaveAchievePoints> = object : EventSubscriber<PbSlaveAchievePoints>() {
        override fun onEventMainThread(ev: PbSlaveAchievePoints?) {
            getView()!!.processSlaveAchievePoints(ev!!)
        }
    }

    private var thumbsSubscriber: EventSubscriber<PbThumbs> = object : EventSubscriber<PbThumbs>() {
        override fun onEventMainThread(ev: PbThumbs?) {
            getView()!!.processThumbs(ev!!)
        }
    }

    /**
     * Only disconnect is handled, and it stops PK; connect does nothing here.
     */
    private var linkStateSubscriber: LinkStateSubscriber = object : LinkStateSubscriber() {
        override fun onStateConnect(model: RoomProfileLink.DataEntity?) {}

        override fun onStateDisconnect() {
            getView()!!.stopPK()
        }
    }

    /**
     * Called when the mic queue finishes, and shows the cancel-link menu.
     */
    private val connectStateSubscriber: ConnectStateSubscriber = object : ConnectStateSubscriber() {
        override fun onMicQueueFinish() {
            getView()!!.showCancelLinkMenu()
        }
    }

    private var rankStarSubscriber: EventSubscriber<PbRankStar> = object : EventSubscriber<PbRankStar>() {
        override fun onEventMainThread(ev: PbRankStar?) {
            getView()!!.processBackRankStar(ev!!)
        }
    }

    private var rankSubscriber: EventSubscriber<PbRank> = object : EventSubscriber<PbRank>() {
        override fun onEventMainThread(ev: PbRank?) {
            getView()!!.processRankChange(ev!!)
        }
    }

    private var roomStateSubscriber: RoomStateSubscriber = object : RoomStateSubscriber() {
        override fun onRoomSetLandscape(isLandscape: Boolean) {
            // The landscape flag is forwarded unchanged.
            getView()!!.processLandscapeChange(isLandscape)
        }
    }

    private var liveStopSubscriber: LiveStopSubscriber = object : LiveStopSubscriber() {
        // A stop made by call clears view state through clearOnLiveStop, a separate path from
        // liveStateSubscriber's closeLive.
        override fun onCalledStop() {
            getView()!!.clearOnLiveStop()
        }
    }

    private var palLabelSubscriber: EventSubscriber<PbPalLabel> = object : EventSubscriber<PbPalLabel>() {
        override fun onEventMainThread(ev: PbPalLabel?) {
            getView()!!.onPalLabelChanging(ev!!)
        }
    }

    private var liveGotoSubscriber: EventSubscriber<LiveEventGotoEvent> = object : EventSubscriber<LiveEventGotoEvent>() {
        override fun onEventMainThread(event: LiveEventGotoEvent?) {
            getView()!!.gotoPage(event!!)
        }
    }

    /**
     * Volume goes to changeMusicVolume, and the path-change flag goes to onChangingMusicPath.
     */
    private var mediaStateSubscriber: MediaStateSubscriber = object : MediaStateSubscriber() {
        override fun onVolumeChange(volume: Int) {
            getView()!!.changeMusicVolume(volume)
        }

        override fun onChangeMusicPath(isPathChange: Boolean) {
            getView()!!.onChangingMusicPath(isPathChange)
        }
    }

    private var mainActivityShowSubscriber: MainActivityShowSubscriber = object : MainActivityShowSubscriber() {
        override fun onMainActivityShow(isShow: Boolean) {
            // Uses getView()?., so a show or hide signal that arrives with no view set is dropped
            // instead of throwing.
            getView()?.onMainActivityShow(isShow)
        }
    }

    /**
     * A named nested class rather than an anonymous object, so it receives this component
     * explicitly; a nested class has no outer reference.
     */
    private var obsSelectedStarSubscriber = ObsSelectedStarSubscriber(this)

    private var emceeListSubscriber: EventSubscriber<PbEmceeList> = object : EventSubscriber<PbEmceeList>() {
        override fun onEventMainThread(ev: PbEmceeList?) {
            getView()!!.setEmceeList(ev!!)
        }
    }

    /**
     * Extends MainThreadSubscriber rather than EventSubscriber, and its event parameter is
     * non-null.
     */
    class ObsSelectedStarSubscriber(private val component: AudiencePalComponent) : MainThreadSubscriber<UpdateObsSelectedStarEvent>() {

        override fun onEventMainThread(event: UpdateObsSelectedStarEvent) {
            // Overwrites the roomId held in the view's data with the selected room's id, so later
            // reads of that data use this room; throws when no view is set.
            component.getView()!!.getData().roomId = event.roomId
        }
    }

}
