package com.talvetra.molive.social.live.component.ftPalV2.audience

import android.view.View

import com.talvetra.molive.connect.pal.event.MediaWatchLogReportErrorEvent
import com.talvetra.molive.connect.pal.event.ShowFriendUserCardEvent
import com.talvetra.molive.gui.activities.live.bottommenu.cmpevent.OnMinimizeMenuClickOrderCall
import com.talvetra.molive.gui.activities.live.component.giftmenu.event.cmpevent.GiftMenuActionEvent
import com.talvetra.molive.gui.activities.live.component.surfaceanimm.call.OnFindAnchorAvatarViewOrderCall
import com.talvetra.molive.gui.activities.live.component.surfaceanimm.call.OnFindConnectViewCall
import com.talvetra.molive.social.live.component.ftPalV2.pal.PalView

/**
 * Audience-side view contract that AudiencePalComponent forwards calls and events to.
 */
interface AudiencePalView : PalView {

    fun findAnchorAvatarView(call: OnFindAnchorAvatarViewOrderCall?): View?

    fun findConnectView(call: OnFindConnectViewCall): View?

    fun reportMediaWatchLogError(ev: MediaWatchLogReportErrorEvent?)

    fun showFriendUserCard(ev: ShowFriendUserCardEvent?)

    fun showMenuGift(ev: GiftMenuActionEvent?)

    /**
     * Nullable result, passed back as the ordered call's answer.
     */
    fun onMinimizeMenuClick(call:OnMinimizeMenuClickOrderCall?):Boolean?

    fun updateConnectMenu(status:Int);

    /**
     * The component returns false for this when no view is bound.
     */
    fun canFinish(): Boolean
}
