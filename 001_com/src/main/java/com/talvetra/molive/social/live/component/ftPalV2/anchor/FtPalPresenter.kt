/*
 * Runs the seat windows of a multi-seat link room on top of PalWindowManager and drives a
 * FullTimeLinkController. Clicks on the wait view open a LinkDialog, and clicks on empty seats set
 * the controller's link status. Clicks on a user's window open an action menu whose chosen text
 * goes through onMenuItemClick. Mute and emotion updates from the server find their window by
 * encrypted id. Whether this side counts as host comes from the controller's link helper, and the
 * master window is the one keyed by the profile's agora master momoid.
 */
package com.talvetra.molive.social.live.component.ftPalV2.anchor

import android.text.TextUtils
import android.view.SurfaceView
import android.widget.TextView
import com.talvetra.moarch.account.AccountManager
import com.talvetra.molive.api.beans.EmotionListEntity
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.connect.bean.OnlineMediaPosition
import com.talvetra.molive.connect.common.connect.ConnectCodec
import com.talvetra.molive.foundation.lifecycle.LifeHolder
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.gui.common.view.dialog.LinkDialog
import com.talvetra.momo.android.view.dialog.ListSelectDialog
import com.talvetra.momo.android.view.dialog.OnItemSelectedListener
import com.talvetra.molive.sdk.R
import com.talvetra.molive.social.live.component.newPal.view.FTPalWindowView
import com.talvetra.molive.social.live.component.ftPalV2.data.PalData
import com.talvetra.molive.social.live.component.ftPalV2.link.FullTimeLinkController
import com.talvetra.molive.social.live.component.ftPalV2.pal.PalWindowManager

class FtPalPresenter(
    data: PalData,
    cp: AbsComponent<*>?,
    liveActivity: ILiveActivity,
    phoneLiveViewHolder: PhoneLiveViewHolder,
    private val linkManager: FullTimeLinkController?
) :
    PalWindowManager(data, cp, liveActivity, phoneLiveViewHolder) {

    /**
     * Holds the most recently opened link dialog; each wait-view click builds a new one and
     * replaces it.
     */
    private var linkDialog: LinkDialog? = null
    override fun onWaitViewClick() {
        linkDialog = LinkDialog(
            getComponent()?.activity,
            getComponent() as LifeHolder?,
            getPalData().profile?.roomid,
            getPalData().profile?.showid
        )
        // The first flag is always true; the other two tell the dialog whether this side is host
        // and whether the current user is the room host.
        linkDialog?.setup(true, isHostSide(), getPalData().isCurrentUserHost())
        getLiveActivity().showDialog(linkDialog)
    }

    override fun onEmptySeatClick(position: Int) {
        // Only the non-host side turns an empty-seat click into a link request; the host side
        // ignores it.
        if (isHostSide()) {
            return
        }
        // Seat 0 is sent as 100 and every other position is sent unchanged, so 0 becomes 100 and 3
        // stays 3.
        val pos = if (position == 0) 100 else position
        linkManager?.linkStatus = pos
    }

    /**
     * 绑定SurfaceView
     */
    fun bindSurfaceView(view: SurfaceView?) {
        // A null view is skipped, and because the key is the master momoid, a later bind replaces
        // the earlier view.
        if (view != null) {
            getSurfaceViews()?.put(computeVirtualSeiRect(), view)
        }
    }

    override fun bindTextView(view: TextView) {
        view?.setText(R.string.hani_connect_dialog_tag_waiting)
    }

    /**
     * Null when the profile or its agora block is missing, which also gives null keys in
     * bindSurfaceView and initWindows.
     */
    private fun computeVirtualSeiRect(): String? {
        return getPalData().profile?.agora?.master_momoid
    }

    override fun onWindowAdded(view: FTPalWindowView) {
        view?.prepare()
    }

    override fun onPalUserSet(
        view: FTPalWindowView,
        encryptId: String?,
        momoId: String?,
        name: String?,
        avatar: String?,
        role: Int,
        isNormalLinking: Boolean
    ) {
        // Users without a momoId get no menu.
        if (TextUtils.isEmpty(momoId)) {
            return
        }
        // The first mute item shows "取消静音" while the user is in normal linking and "静音" otherwise.
        val muteText = if (isNormalLinking) "取消静音" else "静音"

        // On the host side the current user gets "离席" instead of "送客". On either side an MC's menu
        // has no "星光清零", while everyone else gets it as the first item.
        val list = if (isHostSide()) {
            when {
                momoId == AccountManager.getInstance().getCurrentUserId() -> {
                    listOf(muteText, "送礼", "查看资料卡", "离席")
                }
                getPalData().isConferenceMc(momoId) -> {
                    listOf(muteText, "送礼", "送客", "查看资料卡")
                }
                else -> {
                    listOf("星光清零", muteText, "送礼", "送客", "查看资料卡")
                }
            }
        } else {
            if (getPalData().isConferenceMc(momoId)) {
                listOf(muteText, "送礼", "送客", "查看资料卡")
            } else {
                listOf("星光清零", muteText, "送礼", "送客", "查看资料卡")
            }
        }
        val dialog = ListSelectDialog(getComponent()?.activity, list.toTypedArray())
        dialog.setOnItemSelectedListener(object : OnItemSelectedListener {
            // The index maps back into the same list, so handling downstream is chosen by the item
            // text, not its position.
            override fun onItemSelected(index: Int) {
                view?.run {
                    val text = list[index]
                    onMenuItemClick(text, this, encryptId, momoId, name, avatar)
                    dialog.dismiss()
                }
            }
        })
        dialog.show()
    }

    fun updateEmotion(momoid: String?, state: EmotionListEntity.DataBean.EmotionsBean?) {
        if (TextUtils.isEmpty(momoid) || state == null || getPalItemViews().isEmpty()) {
            return
        }
        // Item views store encrypted ids, so the plain momoid is converted before matching; every
        // matching view shows the emotion.
        val encryId = ConnectCodec.getInstance().getEncryptId(momoid)
        getPalItemViews().forEach {
            if (encryId == it.encryptId) {
                it.showEmotion(state)
            }
        }
    }

    override fun onMenuItemClick(
        text: String?,
        windowView: FTPalWindowView,
        encryptId: String?,
        momoId: String?,
        name: String?,
        avatar: String?
    ) {
        // The base handling runs first. "离席" then does extra work here: from seat 0 it opens the
        // leave-host dialog for the current user, and from any other seat it reapplies the publish
        // config.
        super.onMenuItemClick(text, windowView, encryptId, momoId, name, avatar)
        when (text) {
            "离席" -> {
                if (windowView.position == 0) {
                    linkManager?.showLeaveHostDialog(AccountManager.getInstance().getCurrentUserId())
                } else {
                    linkManager?.applyPublishConfig()
                }
            }
        }
    }

    /**
     * 更新静音状态
     */
    fun updateMute(list: List<OnlineMediaPosition.HasBean>?, soundCtrl: Int) {
        if (list == null || list.isEmpty()) {
            return
        }
        for (i in list.indices) {
            val hasBean = list[i]
            // Each entry's id is matched against window encrypt ids, and entries with no matching
            // window are skipped.
            val view = findWindowByEncryptId(hasBean.id.toString())
            view?.setMute(hasBean.mu)
        }
    }

    /**
     * 刷新麦位,isReset为true时重置,然后更新静音状态
     */
    fun refreshWindows(isReset: Boolean, cuids: List<OnlineMediaPosition.HasBean>) {
        if (isReset) {
            // A reset rebuilds the windows from the current conference items before mute states
            // are applied to them.
            updateConferenceItems(getConferenceItems())
        }
        updateMute(cuids, 2)
    }

    override fun isHostSide(): Boolean {
        // True when there is no controller, no link helper, or the helper reports no player.
        return linkManager?.linkHelper?.isPlayerNull() ?: true
    }

    override fun isAuthor(): Boolean {
        return getPalData().isCurrentUserMc()
    }

    fun initWindows() {
        // The master window is marked first, then every window, the master included, is refreshed.
        getPalWindowViews()[computeVirtualSeiRect()]?.markAsMaster()
        for (v in getPalWindowViews().values){
            v.refresh()
        }
    }

}
