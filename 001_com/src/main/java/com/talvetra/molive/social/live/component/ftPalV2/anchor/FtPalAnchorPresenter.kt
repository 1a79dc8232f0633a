/*
 * Routes live-room component events, order calls and pushed messages to one FtPalView. The
 * presenter keeps no room state of its own and only forwards data. Init events carrying profile,
 * link, ext and settings data are cast to their entities and bound to the view. Activity lifecycle
 * events close windows, clear them or show loading. Fourteen subscribers are built in the init
 * block, registered in onAttach after the view receives this component, and unregistered in
 * onDetach after the view detaches. Most handlers check the view for null first, so a missing view
 * turns them into no-ops and turns lookup calls into null or false.
 */
package com.talvetra.molive.social.live.component.ftPalV2.anchor

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.talvetra.molive.api.beans.EmotionListEntity
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.api.beans.RoomProfileExt
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.api.beans.RoomSettings
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.common.component.common.call.annotation.OnCmpCall
import com.talvetra.molive.common.component.common.call.annotation.OnCmpOrderCall
import com.talvetra.molive.common.component.common.evet.annotation.OnCmpEvent
import com.talvetra.molive.common.component.common.evet.annotation.Sticky
import com.talvetra.molive.common.component.common.evet.annotation.Thread
import com.talvetra.molive.connect.pal.event.ShowFriendUserCardEvent
import com.talvetra.molive.foundation.log.MoLiveLog
import com.talvetra.molive.foundation.eventcenter.event.ChooseEmotionEvent
import com.talvetra.molive.foundation.eventcenter.event.LiveEventGotoEvent
import com.talvetra.molive.foundation.eventcenter.event.MuteFixEvent
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomLinkCount
import com.talvetra.molive.foundation.eventcenter.eventpb.PbFriendGuardState
import com.talvetra.molive.foundation.eventcenter.eventpb.PbKissBar
import com.talvetra.molive.foundation.eventcenter.eventpb.PbPalLabel
import com.talvetra.molive.foundation.eventcenter.eventpb.PbRank
import com.talvetra.molive.foundation.eventcenter.eventpb.PbRankStar
import com.talvetra.molive.foundation.eventcenter.eventpb.PbThumbs
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.ChooseEmotionSubscriber
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.EventSubscriber
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.MuteFixEventSubscriber
import com.talvetra.molive.gui.activities.live.component.common.activity.event.OnActivityConfigurationChangedEvent
import com.talvetra.molive.gui.activities.live.component.common.activity.event.OnActivityResumeEvent
import com.talvetra.molive.gui.activities.live.component.common.activity.event.OnActivityStartEvent
import com.talvetra.molive.gui.activities.live.component.common.live.call.OnCanFinishOrderCall
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnFirstInitProfileEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileExtEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileLinkEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitSettingsEvent
import com.talvetra.molive.gui.activities.live.component.giftmenu.event.cmpevent.GiftMenuActionEvent
import com.talvetra.molive.gui.activities.live.component.mainwebactivity.event.MainActivityShowSubscriber
import com.talvetra.molive.gui.activities.live.component.mainwebactivity.event.MainActivtyShowEvent
import com.talvetra.molive.gui.activities.live.component.surfaceanimm.call.OnFindAnchorAvatarViewOrderCall
import com.talvetra.molive.gui.activities.live.component.surfaceanimm.call.OnFindConnectViewCall
import com.talvetra.molive.impb.bean.DownProtos
import com.talvetra.molive.impb.util.PbEmceeList
import com.talvetra.molive.social.live.component.newPal.data.EffectsMagicRequestFinishEvent
import com.talvetra.molive.social.live.component.newPal.data.PbSlaveAchievePoints
import com.talvetra.molive.social.live.component.newPal.data.PbSlaveThumbs
import com.talvetra.molive.social.radio.manager.anchor.AnchorModeManagerEvents
import org.json.JSONObject

class FtPalAnchorPresenter(activity: Activity, ftView: FtPalView?) : AbsComponent<FtPalView?>(activity, ftView) {
    /**
     * Each subscriber field is assigned once in the init block, and onAttach and onDetach register
     * and unregister this same set.
     */
    private val friendGuardSubscriber: EventSubscriber<PbFriendGuardState?>
    private var allDayRoomLinkSubscriber: EventSubscriber<PbAllDayRoomLinkCount>
    private var emotionSubscriber: ChooseEmotionSubscriber
    private val rankSubscriber: EventSubscriber<PbRank>
    private val rankStarSubscriber: EventSubscriber<PbRankStar>
    private val slaveThumbsSubscriber: EventSubscriber<PbSlaveThumbs>
    private val slaveAchieveSubscriber: EventSubscriber<PbSlaveAchievePoints>
    private val thumbsSubscriber: EventSubscriber<PbThumbs>
    private val palLabelSubscriber: EventSubscriber<PbPalLabel>
    private val gotoSubscriber: EventSubscriber<LiveEventGotoEvent>
    private val muteFixSubscriber: MuteFixEventSubscriber
    private val kissBarSubscriber: EventSubscriber<PbKissBar>
    private val mainActivityShowSubscriber: MainActivityShowSubscriber
    private val emceeListSubscriber: EventSubscriber<PbEmceeList>
    /**
     * Only the arrival matters: the event's contents are never read, and a null event still
     * releases the main window.
     */
    @OnCmpEvent(sticky = Sticky.Sticky)
    fun getCmpEvent(event: EffectsMagicRequestFinishEvent?) {
        if (view != null) {
            view!!.releaseMainWindow()
        }
    }

    /**
     * Ids are bound on every first-init event, even when the profile is null. The profile entity
     * is bound only afterwards, so the view gets originSrc and src before any profile data.
     */
    @OnCmpEvent()
    fun getFirstInitProfile(event: OnFirstInitProfileEvent) {
        if (view != null) {
            view!!.bindIds(event.originSrc, event.src)
        }
        if (event.profile != null) {
            if (view != null) {
                view!!.bindProfileEntity(event.profile)
            }
        }
    }

    /**
     * The nullable cast passes null data on as null, while non-null data of another type makes the
     * cast throw.
     */
    @OnCmpEvent()
    fun getLink(event: OnInitProfileLinkEvent) {
        if (view == null) {
            return
        }
        view!!.bindProfileLink(event.data as RoomProfileLink.DataEntity?)
    }

    /**
     * Unlike the other init handlers, this one skips binding when either the event or its data is
     * null.
     */
    @OnCmpEvent()
    fun getProfile(event: OnInitProfileEvent?) {
        val linkProfile = event?.data as RoomProfile.DataEntity?
        if (linkProfile != null) {
            if (view != null) {
                view!!.bindProfile(linkProfile)
            }
        }
    }

    /**
     * Null data is forwarded to bindProfileExt as null rather than skipped.
     */
    @OnCmpEvent()
    fun getProfileExt(event: OnInitProfileExtEvent) {
        if (view != null) {
            view!!.bindProfileExt(event.data as RoomProfileExt.DataEntity?)
        }
    }

    @OnCmpEvent()
    fun getSettings(event: OnInitSettingsEvent) {
        if (view != null) {
            view!!.bindSettings(event.data as RoomSettings.DataEntity?)
        }
    }

    /**
     * Any configuration change leads to dismissAll, whatever the event holds.
     */
    @OnCmpEvent(thread = Thread.Post)
    fun onActivityConfigurationChangedEvent(event: OnActivityConfigurationChangedEvent?) {
        if (view != null) {
            view!!.dismissAll()
        }
    }

    @OnCmpEvent(thread = Thread.Post)
    fun onActivityResume(event: OnActivityResumeEvent?) {
        if (view != null) {
            view!!.clearWindows()
        }
    }

    /**
     * Loading is shown on each activity start, regardless of the event's contents.
     */
    @OnCmpEvent(thread = Thread.Post)
    fun onActivityStart(event: OnActivityStartEvent?) {
        if (view != null) {
            view!!.showLoading()
        }
    }

    /**
     * The view receives this component before any subscriber registers, so messages delivered
     * right after registration find the view already attached.
     */
    override fun onAttach() {
        super.onAttach()
        if (view != null) {
            view!!.attachComponent(this)
        }
        // This list must match the unregister list in onDetach. A subscriber added to the init
        // block but left out here never receives messages, and one left out of onDetach stays
        // registered.
        friendGuardSubscriber.register()
        allDayRoomLinkSubscriber.register()
        emotionSubscriber.register()
        rankSubscriber.register()
        rankStarSubscriber.register()
        slaveThumbsSubscriber.register()
        slaveAchieveSubscriber.register()
        thumbsSubscriber.register()
        palLabelSubscriber.register()
        gotoSubscriber.register()
        muteFixSubscriber.register()
        kissBarSubscriber.register()
        mainActivityShowSubscriber.register()
        emceeListSubscriber.register()
    }

    /**
     * Answers the finish query with the view's isLinking result, or with false when there is no
     * view.
     */
    @OnCmpOrderCall()
    fun onCanFinishOrderCall(call: OnCanFinishOrderCall): Boolean {
        return if (view != null) {
            view!!.isLinking()
        } else false
    }

    /**
     * Mirrors onAttach: the same fourteen subscribers are unregistered after the view drops this
     * component.
     */
    override fun onDetach() {
        super.onDetach()
        if (view != null) {
            view!!.detachComponent()
        }
        friendGuardSubscriber.unregister()
        allDayRoomLinkSubscriber.unregister()
        emotionSubscriber.unregister()
        rankSubscriber.unregister()
        rankStarSubscriber.unregister()
        slaveThumbsSubscriber.unregister()
        slaveAchieveSubscriber.unregister()
        thumbsSubscriber.unregister()
        palLabelSubscriber.unregister()
        gotoSubscriber.unregister()
        muteFixSubscriber.unregister()
        kissBarSubscriber.unregister()
        mainActivityShowSubscriber.unregister()
        emceeListSubscriber.unregister()
    }

    /**
     * Declared with priority 1 for this order call. It answers with the view's main view, or with
     * null when there is no view.
     */
    @OnCmpOrderCall(priority = 1)
    fun onFindTargetAvatarView(call: OnFindAnchorAvatarViewOrderCall?): View? {
        return if (view != null) {
            view!!.getMainView()
        } else null
    }

    /**
     * A null call is passed on as a null id, so getWindowView decides what a missing id means.
     */
    @OnCmpCall()
    fun onFindTargetView(call: OnFindConnectViewCall?): View? {
        return if (view != null) {
            view!!.getWindowView(if (call == null) null else call.id)
        } else null
    }

    /**
     * Returning early on a null event or a null user means showFriendUserCard is never called with
     * a null user.
     */
    @OnCmpEvent
    fun showFriendUserCard(event: ShowFriendUserCardEvent?) {
        if (event == null || event.getUser() == null) {
            return
        }
        if (view != null) {
            view!!.showFriendUserCard(event.getUser())
        }
    }

    /**
     * Only data exactly equal to show_gift_menu triggers the kiss guide, and other strings are
     * ignored. Non-null data of another type makes the String cast throw.
     */
    @OnCmpEvent
    fun showMenuGift(event: GiftMenuActionEvent?) {
        if (event != null) {
            if ("show_gift_menu" == event.data as String?) {
                MoLiveLog.e("Feature.StealKiss", "FTAnchor:ShowSvga")
                if (view != null) {
                    view!!.showKissGuide("https://static.example/w/u/others/custom/social/social_kiss_guide6.svga")
                }
            }
        }
    }

    // Collects the avatar urls of the rank items.
    private fun extractRankAvatars(items: List<DownProtos.Set.Rank.Item>?): List<String>? {
        // A null list gives null rather than an empty list, and updateRankList receives it
        // unchanged. Each item adds one avatar in the same order, so three items give three
        // entries and an empty list gives an empty list.
        if (null == items) {
            return null
        }
        val avators: MutableList<String> = ArrayList(items.size)
        for (item: DownProtos.Set.Rank.Item in items) {
            avators.add(item.avator)
        }
        return avators
    }

    /**
     * Same null and ordering rules as extractRankAvatars, applied to DownProtos.RankItem.
     */
    private fun extractRankStarAvatars(items: List<DownProtos.RankItem>?): List<String>? {
        if (null == items) {
            return null
        }
        val avators: MutableList<String> = ArrayList(items.size)
        for (item: DownProtos.RankItem in items) {
            avators.add(item.avator)
        }
        return avators
    }

    /**
     * The nested subscribers keep the FtPalView passed at construction rather than reading the
     * component's current view. This one forwards even a null guard state.
     */
    private class FriendGuardSubscriber(private val view: FtPalView?) : EventSubscriber<PbFriendGuardState?>() {
        public override fun onEventMainThread(param: PbFriendGuardState?) {
            if (view != null) {
                view.updateGuardState(param)
            }
        }
    }

    private class AllDayRoomLinkSubscriber(private val view: FtPalView?) : EventSubscriber<PbAllDayRoomLinkCount>() {
        public override fun onEventMainThread(param: PbAllDayRoomLinkCount) {
            // The count comes from the message itself, not from the item list, so the number shown
            // can differ from the number of avatars.
            val count: Int = param.getMsg().count
            val list: List<DownProtos.Link.AllDayRoomLink_Count.Item> = param.getMsg().itemsList
            val avatarList: MutableList<String> = ArrayList()
            for (item: DownProtos.Link.AllDayRoomLink_Count.Item in list) {
                avatarList.add(item.avator)
            }
            if (null != view) {
                view.updateWaitList(count, avatarList)
            }
            // The link-count notification fires for every message, even when there is no view.
            AnchorModeManagerEvents.notifyLinkCountChanged()
        }
    }

    /**
     * Thumbs are keyed by the slave's momoid here, while ThumbsSubscriber keys them by starid
     * through a different view method.
     */
    private class SlaveThumbsSubscriber(private val view: FtPalView?) : EventSubscriber<PbSlaveThumbs>() {
        public override fun onEventMainThread(param: PbSlaveThumbs) {
            if (view != null) {
                view.updateThumbs(param.getMsg().slaveMomoid, param.getMsg().thumbs)
            }
        }
    }

    private class SlaveAchieveSubscriber(private val view: FtPalView?) : EventSubscriber<PbSlaveAchievePoints>() {
        public override fun onEventMainThread(param: PbSlaveAchievePoints) {
            if (view != null) {
                view.updateAchievement(param.getMsg())
            }
        }
    }

    private class ThumbsSubscriber(private val view: FtPalView?) : EventSubscriber<PbThumbs>() {
        public override fun onEventMainThread(param: PbThumbs) {
            if (view != null) {
                view.updateStarThumbs(param.getMsg().starid, param.getMsg().thumbs)
            }
        }
    }

    private class EmotionSubscriber(private val view: FtPalView?) : ChooseEmotionSubscriber() {
        override fun onEventMainThread(event: ChooseEmotionEvent?) {
            // The elvis return drops a null event, or an event with no emotion, before the view is
            // touched. The emotion id is passed alongside the whole bean.
            val data: EmotionListEntity.DataBean.EmotionsBean = event?.emotion ?: return
            if (view != null) {
                view.showEmotion(data.id, data)
            }
        }
    }

    /**
     * Any mute-fix event refreshes the whole view, and its contents are not read.
     */
    private class MuteFixSubscriber(private val view: FtPalView?) : MuteFixEventSubscriber() {
        override fun onEventMainThread(event: MuteFixEvent) {
            if (view != null) {
                view.refreshAll()
            }
        }
    }

    /**
     * The subscribers are built here rather than at their declarations. The rank and rank-star
     * subscribers call the ftView captured from the constructor, while the pal-label subscriber
     * goes through getView().
     */
    init {
        friendGuardSubscriber = FriendGuardSubscriber(ftView)
        allDayRoomLinkSubscriber = AllDayRoomLinkSubscriber(ftView)
        emotionSubscriber = EmotionSubscriber(ftView)
        // PbRank and PbRankStar both update the same star's list through updateRankList. Only the
        // item type they read avatars from differs.
        rankSubscriber = object : EventSubscriber<PbRank>() {
            override fun onEventMainThread(event: PbRank) {
                if (ftView != null) {
                    ftView.updateRankList(event.getMsg().starid, extractRankAvatars(event.getMsg().itemsList))
                }
            }
        }
        rankStarSubscriber = object : EventSubscriber<PbRankStar>() {
            override fun onEventMainThread(event: PbRankStar) {
                if (ftView != null) {
                    ftView.updateRankList(event.getMsg().starid, extractRankStarAvatars(event.getMsg().itemsList))
                }
            }
        }
        slaveThumbsSubscriber = SlaveThumbsSubscriber(ftView)
        slaveAchieveSubscriber = SlaveAchieveSubscriber(ftView)
        thumbsSubscriber = ThumbsSubscriber(ftView)
        palLabelSubscriber = object : EventSubscriber<PbPalLabel>() {
            override fun onEventMainThread(event: PbPalLabel) {
                if (getView() != null) {
                    getView()!!.updateWindowState(event.getMsg().momoid, event.getMsg().type, event.getMsg().text)
                }
            }
        }
        gotoSubscriber = object : EventSubscriber<LiveEventGotoEvent>() {
            override fun onEventMainThread(event: LiveEventGotoEvent) {
                if (view == null) {
                    return
                }
                // Only the send_gift_slaver action is handled. Its params must parse as a JSON
                // object whose momoId names the window to remove.
                if (TextUtils.equals(event.action, "send_gift_slaver")) {
                    // If params fails to parse, the exception is swallowed and no window is
                    // removed. optString returns a default instead of throwing when momoId is
                    // absent.
                    try {
                        val momoId: String = JSONObject(event.params).optString("momoId")
                        if (ftView != null) {
                            ftView.removeWindow(momoId)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
        muteFixSubscriber = MuteFixSubscriber(ftView)
        kissBarSubscriber = object : EventSubscriber<PbKissBar>() {
            override fun onEventMainThread(event: PbKissBar) {
                // The update runs only when a view exists and the message has a non-empty avatar
                // list and a gift-bar goto.
                if (view == null || event.getMsg() == null || event.getMsg().avatarsList == null || event.getMsg().avatarsList.isEmpty() || event.getMsg().getGiftBarGoto() == null) {
                    return
                }
                view!!.updateKissBar(event.getMsg().avatars, event.getMsg().giftBarGoto)
            }
        }
        mainActivityShowSubscriber = object : MainActivityShowSubscriber() {
            override fun onEventMainThread(event: MainActivtyShowEvent) {
                // Only a show event updates the main window, and any other event does nothing
                // here.
                if (event.isActShow()) {
                    view?.updateMainWindow()
                }
            }
        }
        emceeListSubscriber = object : EventSubscriber<PbEmceeList>() {
            override fun onEventMainThread(event: PbEmceeList) {
                // An event without a message returns early and a null emcee list is skipped, so
                // bindEmceeList only ever receives a non-null list.
                val roomEmceeListUpdate: DownProtos.RoomEmceeListUpdate = event.getMsg() ?: return
                val roomEmceeList = roomEmceeListUpdate.roomEmceeList
                if (roomEmceeList != null) {
                    view?.bindEmceeList(roomEmceeList)
                }
            }
        }
    }
}
