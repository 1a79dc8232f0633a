/*
 * Declares what the audience pal component needs from its view, on top of PalView. This covers
 * locating views for surface animations, reacting to menu, card and gift events, answering whether
 * the page can finish, and one method per pushed room message. AudiencePalComponent calls every
 * method declared here from an event, call or subscriber handler. It passes payloads through
 * unchanged, except the mc fields, which it unpacks before calling updateMcInfo.
 */
package com.talvetra.molive.social.live.component.ftPalV2.audience

import android.view.View

import com.talvetra.molive.connect.pal.event.MediaWatchLogReportErrorEvent
import com.talvetra.molive.connect.pal.event.ShowFriendUserCardEvent
import com.talvetra.molive.foundation.eventcenter.event.LiveEventGotoEvent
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
import com.talvetra.molive.gui.activities.live.bottommenu.cmpevent.OnMinimizeMenuClickOrderCall
import com.talvetra.molive.gui.activities.live.component.giftmenu.event.cmpevent.GiftMenuActionEvent
import com.talvetra.molive.gui.activities.live.component.surfaceanimm.call.OnFindAnchorAvatarViewOrderCall
import com.talvetra.molive.gui.activities.live.component.surfaceanimm.call.OnFindConnectViewCall
import com.talvetra.molive.impb.util.PbEmceeList
import com.talvetra.molive.social.live.component.ftPalV2.pal.PalView
import com.talvetra.molive.social.live.component.newPal.data.PbSlaveAchievePoints
import com.talvetra.molive.social.live.component.newPal.data.PbSlaveThumbs

interface AudiencePalView : PalView {

    /**
     * Both the argument and the result may be null; the component returns the result as is.
     */
    fun findAnchorAvatarView(call: OnFindAnchorAvatarViewOrderCall?): View?

    fun findConnectView(call: OnFindConnectViewCall): View?

    fun reportMediaWatchLogError(ev: MediaWatchLogReportErrorEvent?)

    fun showFriendUserCard(ev: ShowFriendUserCardEvent?)

    fun showMenuGift(ev: GiftMenuActionEvent?)

    /**
     * The nullable Boolean goes back to the ordered-call caller unchanged.
     */
    fun onMinimizeMenuClick(call:OnMinimizeMenuClickOrderCall?):Boolean?

    fun updateConnectMenu(status:Int);

    /**
     * The component answers false itself when no view is set, so this is consulted only while a
     * view is present.
     */
    fun canFinish(): Boolean

    /**
     * reason is a short free-text label; the component passes "few heartbeats" or "live stop".
     */
    fun closeLive(reason: String)
    fun agreeLinkStar(ev: PbAllDayRoomLinkStarAgree)
    fun onKissBar()
    fun updateRecommendLabel(ev: PbGuestRecommendTag)
    fun updateFriendGuard(ev: PbFriendGuardState)
    fun processLiveStatus4()
    /**
     * mcId and assistantMcId may be null; all four values come unpacked from the all-day link
     * count message.
     */
    fun updateMcInfo(type: Int, opArea: Int, mcId: String?, assistantMcId: String?)
    /**
     * Unlike the other message methods here, this one may receive a null message.
     */
    fun processLinkStarTurnOff(ev: PbLinkStarTurnOff?)
    fun requestCloseConnectRoom(ev: PbAllDayRoomLinkStarRequestClose)
    fun processUnmuteNotice(ev: PbAllDayRoomLinkSetSlaveMute)
    fun processIdolThumbs(ev: PbSlaveThumbs)
    fun processSlaveAchievePoints(ev: PbSlaveAchievePoints)
    fun processThumbs(ev: PbThumbs)
    fun stopPK()
    fun showCancelLinkMenu()
    fun processBackRankStar(ev: PbRankStar)
    fun processRankChange(ev: PbRank)
    fun processLandscapeChange(isLandscape: Boolean)
    fun clearOnLiveStop()
    fun onPalLabelChanging(ev: PbPalLabel)
    fun gotoPage(event: LiveEventGotoEvent)
    fun changeMusicVolume(volume: Int)
    fun onChangingMusicPath(isPathChange: Boolean)
    fun onMainActivityShow(isShow: Boolean)
    fun setEmceeList(ev: PbEmceeList)
}
