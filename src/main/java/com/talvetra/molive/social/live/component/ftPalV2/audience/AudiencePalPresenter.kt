/*
 * attachComponent builds the link controller and the seat windows, then starts playback;
 * detachComponent tears them down in reverse. Room pushes are routed to the windows, and a null
 * windows value turns them into no-ops before attach and after detach. Pushes about the viewer's
 * own link first pass isSelf and then move statusHolder, whose listener recomputes the empty
 * seats' wait text through updateConnectMenu.
 */
package com.talvetra.molive.social.live.component.ftPalV2.audience

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.moarch.account.AccountManager
import com.talvetra.molive.api.beans.RoomProfileExt
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.api.beans.RoomSettings
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.connect.common.connect.ConnectParams
import com.talvetra.molive.connect.common.connect.StatusHolder
import com.talvetra.molive.connect.mute.ConnectMuteHelper
import com.talvetra.molive.connect.pal.event.MediaWatchLogReportErrorEvent
import com.talvetra.molive.connect.pal.event.ShowFriendUserCardEvent
import com.talvetra.molive.foundation.eventcenter.event.LiveEventGotoEvent
import com.talvetra.molive.foundation.eventcenter.event.ShowUserCardEvent
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomLinkSetSlaveMute
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomLinkStarAgree
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomLinkStarRequestClose
import com.talvetra.molive.foundation.eventcenter.eventpb.PbFriendGuardState
import com.talvetra.molive.foundation.eventcenter.eventpb.PbGuestRecommendTag
import com.talvetra.molive.foundation.eventcenter.eventpb.PbLinkStarTurnOff
import com.talvetra.molive.foundation.eventcenter.eventpb.PbPalLabel
import com.talvetra.molive.foundation.eventcenter.eventpb.PbRank
import com.talvetra.molive.foundation.eventcenter.eventpb.PbRankStar
import com.talvetra.molive.foundation.eventcenter.eventpb.PbThumbs
import com.talvetra.molive.foundation.eventcenter.manager.EventCenter
import com.talvetra.molive.foundation.log.MoLiveLog
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.bottommenu.cmpevent.OnMinimizeMenuClickOrderCall
import com.talvetra.molive.gui.activities.live.component.giftmenu.event.cmpevent.GiftMenuActionEvent
import com.talvetra.molive.gui.activities.live.component.surfaceanimm.call.OnFindAnchorAvatarViewOrderCall
import com.talvetra.molive.gui.activities.live.component.surfaceanimm.call.OnFindConnectViewCall
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.gui.common.view.dialog.LinkDialog
import com.talvetra.molive.impb.util.PbEmceeList
import com.talvetra.molive.sdk.R
import com.talvetra.molive.social.live.component.ftPalV2.link.FtPalLinkController
import com.talvetra.molive.social.live.component.ftPalV2.pal.BasePresenter
import com.talvetra.molive.social.live.component.ftPalV2.pal.PalWindowManager
import com.talvetra.molive.social.live.component.newPal.data.PbSlaveAchievePoints
import com.talvetra.molive.social.live.component.newPal.data.PbSlaveThumbs
import com.talvetra.molive.social.live.component.newPal.view.FTPalWindowView
import com.talvetra.molive.social.live.helper.LiveLinkHelper
import com.talvetra.momo.android.view.dialog.ListSelectDialog
import com.talvetra.momo.android.view.dialog.OnItemSelectedListener

/**
 * The viewer's side of the FT-Pal room (AudiencePalView): plays the room through the link player
 * (FtPalLinkController, whose SEI layout keeps the seats' mute states), shows the seven seat
 * windows of the room's link, and turns the room's pushes into the seats' scores, labels,
 * contributors and effects; a viewer applies for an empty seat and may cancel the apply.
 */
class AudiencePalPresenter(private val liveActivity: ILiveActivity, holder: PhoneLiveViewHolder) :
    BasePresenter(holder.windowContainerView, holder), AudiencePalView {

    /**
     * Null until attachComponent and again after detachComponent, so every windows?. call is
     * skipped outside that span.
     */
    private var windows: AudienceWindows? = null
    private var linkHelper: FtPalLinkController? = null
    /**
     * The viewer's own link status (normal, applying, connecting and so on); each change runs the
     * listener registered in init.
     */
    private val statusHolder = StatusHolder()
    /**
     * The last known menu state; an unknown status code leaves it as it was.
     */
    private var connectMenuState = EmceeOnlineState.STATE_START

    init {
        // The empty seats offer what the viewer's link allows next: apply, cancel the apply, or stop.
        statusHolder.addStatusListener { _, state ->
            updateConnectMenu(when (state) {
                StatusHolder.Status.Normal -> EmceeOnlineState.STATE_START.state()
                StatusHolder.Status.Apply -> EmceeOnlineState.STATE_CANCEL.state()
                else -> EmceeOnlineState.STATE_STOP.state()
            })
        }
    }

    override fun attachComponent(component: AbsComponent<*>) {
        super.attachComponent(component)
        // An existing profile is kept; otherwise the live activity's profile fills it in.
        palData.profile = palData.profile ?: liveActivity.liveData.profile
        linkHelper = FtPalLinkController(component, palData, viewHolder).apply {
            setListener(object : FtPalLinkController.MicPositionListener {
                // The beauty flag is not used; each seat's mu value is copied onto the window
                // whose id matches.
                override fun onCuidsChanged(beauty: Boolean, list: List<com.talvetra.molive.connect.bean.OnlineMediaPosition.HasBean>) {
                    for (seat in list) {
                        windows?.setMuteById(seat.id, seat.mu)
                    }
                }
            })
        }
        // If the controller reports mute states before windows is assigned, the windows?. call
        // drops them.
        windows = AudienceWindows(component).apply {
            start()
            initWaitView(viewHolder)
        }
        // Playback starts only once the windows exist, so the controller's seat callbacks have
        // windows to reach.
        linkHelper?.startPlay()
    }

    override fun detachComponent() {
        // The controller is destroyed before the windows are released, and windows is nulled so
        // later pushes do nothing.
        linkHelper?.destroy()
        windows?.release2()
        windows = null
        super.detachComponent()
    }

    override fun bindProfileLink(profileLink: RoomProfileLink.DataEntity?) {
        super.bindProfileLink(profileLink)
        val conference = profileLink?.conference_data ?: return
        // Guests and mc entries are merged into one list, with null lists treated as empty.
        // Example: three guests plus one mc give four items. Without conference data the seats
        // stay as they were.
        windows?.updateConferenceItems((conference.list ?: emptyList()) + (conference.mc ?: emptyList()))
    }

    override fun bindProfileExt(profileExt: RoomProfileExt.DataEntity?) {
        super.bindProfileExt(profileExt)
        // The trophy config is set only when the push carries one.
        profileExt?.linkStarTrophyConfig?.let { windows?.setTrophyConfig(it) }
    }

    override fun bindSettings(settings: RoomSettings.DataEntity?) {
        super.bindSettings(settings)
        // Null settings give label type 0 with no text, and the guest-label timer is started again
        // on every bind.
        windows?.updateCurrentPal(settings?.showLabelType ?: 0, settings?.showLabelText)
        windows?.startGuestLabelTimer()
    }

    override fun findAnchorAvatarView(call: OnFindAnchorAvatarViewOrderCall?): View? = windows?.getFirstPalView()

    override fun findConnectView(call: OnFindConnectViewCall): View? = windows?.getWindowByUserId(call.id)

    override fun reportMediaWatchLogError(ev: MediaWatchLogReportErrorEvent?) {
        MoLiveLog.e("FtPalAudience", "player error " + ev?.code)
    }

    override fun showFriendUserCard(ev: ShowFriendUserCardEvent?) {
        // A friend's card is shown by re-posting the user as a general ShowUserCardEvent.
        ev?.user?.let { EventCenter.post(ShowUserCardEvent(it)) }
    }

    override fun showMenuGift(ev: GiftMenuActionEvent?) {
        if (ev != null && "show_gift_menu" == ev.data) {
            // Only the "show_gift_menu" action opens the seats' gift menu; other gift-menu events
            // are ignored.
            windows?.onGiftMenuRequest(ev.config)
        }
    }

    /** The viewer's room has no minimized form: the menu is left to the room. */
    override fun onMinimizeMenuClick(call: OnMinimizeMenuClickOrderCall?): Boolean? = null

    override fun updateConnectMenu(status: Int) {
        // Example: the Apply status sends STATE_CANCEL.state(), which maps back to STATE_CANCEL,
        // and its text goes onto every empty seat.
        connectMenuState = EmceeOnlineState.values().firstOrNull { it.state() == status } ?: connectMenuState
        windows?.setWaitText(connectMenuState.text())
    }

    /** A viewer whose link apply is pending withdraws it before leaving. */
    override fun canFinish(): Boolean {
        if (statusHolder.status == StatusHolder.Status.Apply) {
            showCancelLinkMenu()
            // Returning false keeps the room open while the cancel menu is shown.
            return false
        }
        return true
    }

    override fun closeLive(reason: String) {
        MoLiveLog.d("FtPalAudience", "live closed: $reason")
        // Only the player is released; the seat windows stay until detach.
        linkHelper?.releasePlayer()
    }

    override fun agreeLinkStar(ev: PbAllDayRoomLinkStarAgree) {
        if (isSelf(ev.momoId)) {
            // Moving to Connecting makes the status listener switch the empty seats to the stop
            // text.
            statusHolder.status = StatusHolder.Status.Connecting
            Toaster.showById(R.string.hani_connect_author_agree_connect)
        }
    }

    /** The kiss bar belongs to the anchor's screen. */
    override fun onKissBar() {}

    /** The push carries no tag this room shows. */
    override fun updateRecommendLabel(ev: PbGuestRecommendTag) {}

    override fun updateFriendGuard(ev: PbFriendGuardState) {
        windows?.onFriendGuardState(ev)
    }

    /** Status 4: the room's stream paused; the player stops until the room plays again. */
    override fun processLiveStatus4() {
        linkHelper?.releasePlayer()
    }

    override fun updateMcInfo(type: Int, opArea: Int, mcId: String?, assistantMcId: String?) {
        MoLiveLog.d("FtPalAudience", "mc $type $opArea $mcId $assistantMcId")
    }

    override fun processLinkStarTurnOff(ev: PbLinkStarTurnOff?) {
        if (isSelf(ev?.momoId)) {
            // Back to Normal, so the empty seats offer an apply again.
            statusHolder.status = StatusHolder.Status.Normal
        }
    }

    override fun requestCloseConnectRoom(ev: PbAllDayRoomLinkStarRequestClose) {
        if (isSelf(ev.momoId)) {
            // The link is closed with the code 23 as given, and the status then returns to Normal.
            LiveLinkHelper.closeLink(palData.profile?.roomid, component, 23)
            statusHolder.status = StatusHolder.Status.Normal
        }
    }

    override fun processUnmuteNotice(ev: PbAllDayRoomLinkSetSlaveMute) {
        if (!isSelf(ev.momoId)) return
        // Only the viewer's own mute change shows a toast; ConnectMuteHelper decides whether the
        // type counts as muted.
        Toaster.showById(if (ConnectMuteHelper.isMuted(ev.msg.type)) R.string.hani_connect_host_set_mute else R.string.hani_connect_host_set_unmute)
    }

    override fun processIdolThumbs(ev: PbSlaveThumbs) {
        // A guest's thumbs go to updateScore, while PbThumbs below goes through
        // updateScoreIfGuest.
        windows?.updateScore(ev.msg.slaveMomoid, ev.msg.thumbs)
    }

    override fun processSlaveAchievePoints(ev: PbSlaveAchievePoints) {
        windows?.applyAchievePoints(ev.msg)
    }

    override fun processThumbs(ev: PbThumbs) {
        windows?.updateScoreIfGuest(ev.msg.starid, ev.msg.thumbs)
    }

    /** The FT-Pal room has no PK. */
    override fun stopPK() {}

    override fun showCancelLinkMenu() {
        // The dialog has a single item, so any pick cancels the apply for the current user, with
        // statusHolder passed along.
        val dialog = ListSelectDialog(component?.activity, arrayOf(MENU_CANCEL_APPLY))
        dialog.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(which: Int) {
                LiveLinkHelper.cancelApply(palData.profile?.roomid, AccountManager.getInstance().getCurrentUserId(), statusHolder)
            }
        })
        dialog.show()
    }

    override fun processBackRankStar(ev: PbRankStar) {
        // Both rank pushes reduce their items to avatar lists on the star's window, so a later
        // push replaces the earlier list.
        windows?.setThumbRank(ev.msg.starid, ev.msg.itemsList.map { it.avator })
    }

    override fun processRankChange(ev: PbRank) {
        windows?.setThumbRank(ev.msg.starid, ev.msg.itemsList.map { it.avator })
    }

    override fun processLandscapeChange(isLandscape: Boolean) {
        linkHelper?.updateLayout()
    }

    override fun clearOnLiveStop() {
        linkHelper?.releasePlayer()
    }

    override fun onPalLabelChanging(ev: PbPalLabel) {
        windows?.setPalOwner(ev.msg.momoid, ev.msg.type, ev.msg.text)
    }

    /** "send_gift_slaver" opens the gift sending of the user its params name. */
    override fun gotoPage(event: LiveEventGotoEvent) {
        if (TextUtils.equals(event.action, "send_gift_slaver")) {
            val momoId = try {
                // Params that are not valid JSON end the call silently, and no window is touched.
                org.json.JSONObject(event.params).optString("momoId")
            } catch (e: Exception) {
                return
            }
            windows?.onPalItemClick(momoId)
        }
    }

    /** The room's music is the publisher's; a viewer hears it in the stream. */
    override fun changeMusicVolume(volume: Int) {}

    override fun onChangingMusicPath(isPathChange: Boolean) {}

    /** The main activity page lies over the seats, which keep their state. */
    override fun onMainActivityShow(isShow: Boolean) {}

    override fun setEmceeList(ev: PbEmceeList) {
        // A missing message or emcee list leaves the emcee list unchanged.
        ev.msg?.roomEmceeList?.let { bindEmceeList(it) }
    }

    /**
     * A null or empty id never matches the current user.
     */
    private fun isSelf(momoId: String?) = !TextUtils.isEmpty(momoId) && momoId == AccountManager.getInstance().getCurrentUserId()

    /** The seats as a viewer sees them: a tap on a seated user opens the user's card or gift menu. */
    private inner class AudienceWindows(component: AbsComponent<*>) :
        PalWindowManager(palData, component, liveActivity, viewHolder) {
        // The viewer counts as the author only while the current user is the room's mc.
        override fun isAuthor(): Boolean = palData.isCurrentUserMc()

        override fun isHostSide(): Boolean = false

        override fun onWindowAdded(windowView: FTPalWindowView) {
            windowView.prepare()
        }

        /** An empty seat is applied for (seat 0 as 100, the host's seat). */
        override fun onEmptySeatClick(position: Int) {
            val params = ConnectParams().apply {
                roomId = palData.profile?.roomid
                hostId = palData.hostId
                guestId = palData.guestId
            }
            // The room id travels both on its own and inside the connect params.
            LiveLinkHelper.handleLinkStatus(liveActivity.nomalActivity, getComponent(), statusHolder, params.roomId,
                false, if (position == 0) 100 else position, params)
        }

        override fun onWaitViewClick() {
            val dialog = LinkDialog(liveActivity.nomalActivity, getComponent(), palData.profile?.roomid, palData.profile?.showid)
            // The dialog is set up with two fixed flags and whether the current user is the room's
            // host.
            dialog.setup(true, false, palData.isCurrentUserHost())
            liveActivity.showDialog(dialog)
        }

        override fun onPalUserSet(windowView: FTPalWindowView, encryptId: String?, momoId: String?, avatar: String?,
                                  nickname: String?, position: Int, muted: Boolean) {
            // Only the id, avatar, nickname and position are used; the window, encrypted id and
            // mute flag are not.
            showUserProfile(momoId, avatar, nickname, position)
        }

        override fun bindTextView(textView: TextView) {
            textView.setText(R.string.hani_connect_dialog_tag_waiting)
        }

        // Only empty seats (no entity) get the text, so seated windows keep their content.
        fun setWaitText(text: String) {
            for (window in getPalItemViews()) {
                if (window.entity == null) {
                    window.addOnlineView.text = text
                }
            }
        }
    }

    companion object {
        /**
         * The only item of the cancel-apply menu.
         */
        private const val MENU_CANCEL_APPLY = "取消申请"
    }
}
