/*
 * Declares what the link-room view layer must support on top of PalView. It covers loading and
 * dismissal, the main window's lifecycle, and per-user window updates keyed by momoId, such as
 * state, thumbs, emotions, removal and going offline. It also covers the wait list, guard and
 * achievement info, rank avatars, tips, gift menus, user cards and the kiss bar and its guide. The
 * interface carries no state.
 */
package com.talvetra.molive.social.live.component.ftPalV2.anchor

import android.view.View
import com.talvetra.molive.api.beans.EmotionListEntity
import com.talvetra.molive.foundation.eventcenter.eventpb.PbFriendGuardState
import com.talvetra.molive.gui.common.view.dialog.usercard.UserCardRequest
import com.talvetra.molive.gui.common.view.gift.menu.GiftMenuConfig
import com.talvetra.molive.impb.bean.DownProtos.SlaveAchievePoints
import com.talvetra.molive.social.live.component.ftPalV2.pal.PalView

interface FtPalView : PalView {

    fun showLoading()
    fun updateStarThumbs(momoid: String?, time: Long)

    fun dismissAll()
    fun onUserOffline(momoid: String)
    fun refreshAll()
    fun getMainView(): View?
    fun releaseMainWindow()
    fun updateMainWindow()
    fun isLinking(): Boolean
    fun clearWindows()
    fun updateWaitList(count: Int, avatars: List<String>)
    fun updateGuardState(state: PbFriendGuardState?)
    fun showGiftMenu(giftMenuConfig: GiftMenuConfig?)
    fun updateAchievement(points: SlaveAchievePoints)
    fun removeWindow(momoId: String)
    fun updateWindowState(momoId: String?, stateCode: Int, text: String?)
    fun updateThumbs(momoId: String?, time: Long)
    fun showEmotion(momoId: String?, emotion: EmotionListEntity.DataBean.EmotionsBean?)
    fun updateRankList(starId: String?, avatars: List<String>?)
    fun showTips(icoList: List<String>, text: String?)
    fun getWindowView(momoId: String?): View?
    fun showFriendUserCard(user: UserCardRequest)
    fun updateKissBar(avatars: List<String>, giftBarGoto: String)
    fun showKissGuide(svgaUrl: String)
}
