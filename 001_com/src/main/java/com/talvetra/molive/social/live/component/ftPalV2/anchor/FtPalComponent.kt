/*
 * Connects a full-time pal room's view callbacks to two collaborators: a FullTimeLinkController
 * that runs the media link, and an FtPalPresenter that owns the guest windows. attachComponent
 * builds the link controller first, because the presenter takes it in its constructor, and then
 * wires listeners between the two. The bind methods push the profile, link and settings data held
 * in the shared palData into the presenter. Most view methods forward to one of the two
 * collaborators and do nothing until attachComponent has run. Window actions come back through
 * PalEventHandler, which turns them into link calls, network requests or gift menu events.
 */
package com.talvetra.molive.social.live.component.ftPalV2.anchor

import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import com.talvetra.moarch.account.AccountManager
import com.talvetra.molive.api.ResponseCallback
import com.talvetra.molive.api.RoomClearGuestScoreRequest
import com.talvetra.molive.api.beans.BaseApiBean
import com.talvetra.molive.api.beans.EmotionListEntity.DataBean.EmotionsBean
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.api.beans.RoomSettings
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.common.component.common.dispatcher.CmpDispatcher
import com.talvetra.molive.connect.bean.OnlineMediaPosition
import com.talvetra.molive.connect.common.connect.ConnectCodec
import com.talvetra.molive.connect.helper.ConnectHelper
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.foundation.eventcenter.event.ShowUserCardEvent
import com.talvetra.molive.foundation.eventcenter.eventpb.PbFriendGuardState
import com.talvetra.molive.foundation.eventcenter.manager.EventCenter
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.component.giftmenu.event.cmpevent.GiftMenuActionEvent
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.gui.common.view.dialog.usercard.UserCardRequest
import com.talvetra.molive.gui.common.view.gift.menu.GiftMenuConfig
import com.talvetra.molive.impb.bean.DownProtos.SlaveAchievePoints
import com.talvetra.molive.media.publish.PublishView
import com.talvetra.molive.social.live.component.ftPalV2.link.FtPalLinkController
import com.talvetra.molive.social.live.component.ftPalV2.link.FullTimeLinkController
import com.talvetra.molive.social.live.component.ftPalV2.pal.BasePresenter
import com.talvetra.molive.social.live.component.ftPalV2.pal.PalWindowManager.PalActionListener
import com.talvetra.molive.social.live.component.newPal.SplashImageLoader

/**
 * publishView goes only to the link controller, and liveActivity supplies a fallback room profile
 * when palData has none yet.
 */
class FtPalComponent(
    private val publishView: PublishView?,
    windowContainerView: WindowContainerView?,
    private val liveActivity: ILiveActivity,
    phoneLiveViewHolder: PhoneLiveViewHolder
) : BasePresenter(windowContainerView, phoneLiveViewHolder), FtPalView {

    /**
     * Null until attachComponent, so every call through it is skipped before attachment.
     */
    private var linkController: FullTimeLinkController? = null

    /**
     * Created in attachComponent after linkController, and handed that controller.
     */
    private var palManager: FtPalPresenter? = null

    override fun clearWindows() {
        linkController?.linkHelper?.resumePlay()
    }

    override fun updateWaitList(count: Int, avatars: List<String>) {
        palManager?.updateWaitList(count, avatars)
    }

    override fun bindProfile(data: RoomProfile.DataEntity) {
        super.bindProfile(data)
        // Reads palData.profile rather than data, so the splash follows whatever the shared data
        // holds after the base call.
        palData.profile?.let {
            SplashImageLoader.loadSplash(viewHolder.rootContentView, it.rawSplash)
        }
        // The link controller is given the incoming data directly, not the palData copy.
        linkController?.roomProfile = data
    }

    override fun bindProfileLink(profile: RoomProfileLink.DataEntity?) {
        super.bindProfileLink(profile)
        // Everything below, including the trophy config, runs only when the stored link has
        // conference data.
        palData.profileLink?.conference_data?.apply {
            // Host entries are appended to the guest list, or used alone when there are no guests
            var conferenceList = list
            // Example: two guests and one host give a three-item list, with the guests first; no
            // guests and two hosts give the host list itself. With no hosts the guest list goes
            // through unchanged, even when it is null.
            val mcList = mc
            if (mcList != null && mcList.isNotEmpty()) {
                if (conferenceList != null && conferenceList.isNotEmpty()) {
                    // A copy, so binding the stored link again does not append the hosts twice.
                    conferenceList = ArrayList(conferenceList).apply { addAll(mcList) }
                } else {
                    conferenceList = mcList
                }
            }
            palManager?.updateConferenceItems(conferenceList)

            palData.profileExt?.apply {
                linkStarTrophyConfig?.let {
                    palManager?.setTrophyConfig(it)
                }
            }
        }
    }

    override fun bindSettings(settings: RoomSettings.DataEntity?) {
        super.bindSettings(settings)
        palManager?.apply {
            // A missing settings block falls back to label type 0 and a null text.
            val showLabelType = palData.settings?.showLabelType ?: 0
            val showLabelText = palData.settings?.showLabelText
            updateCurrentPal(showLabelType, showLabelText)
        }
        // Started on every bindSettings call, after the current label has been applied.
        palManager?.startGuestLabelTimer()
    }

    override fun attachComponent(component: AbsComponent<*>) {
        super.attachComponent(component)
        // The link controller decides at once whether the room runs (play) or is to be created
        // (publish), from the room's profile as the live room loaded it.
        palData.profile = palData.profile ?: liveActivity.liveData.profile

        // Built before the presenter, which needs it as a constructor argument.
        linkController = FullTimeLinkController(publishView, component, palData, viewHolder).apply {
            setLinkCallback(object : FtPalLinkController.MicPositionListener {
                // The callback reads palManager only when it fires, so it reaches the presenter
                // that is assigned just below.
                override fun onCuidsChanged(isMcChanged: Boolean, cuids: List<OnlineMediaPosition.HasBean>) {
                    palManager?.refreshWindows(isMcChanged, cuids)
                }
            })
        }

        palManager = FtPalPresenter(palData, component, liveActivity, viewHolder, linkController)
        // The presenter is started before listeners are attached and before the wait view is set
        // up.
        palManager?.start()

        // Listeners need both the presenter and the link controller to exist, so they are wired
        // here.
        bindListeners()

        palManager?.initWaitView(viewHolder)
    }

    override fun updateGuardState(guardState: PbFriendGuardState?) {
        palManager?.onFriendGuardState(guardState)
    }

    override fun showGiftMenu(config: GiftMenuConfig?) {
        palManager?.onGiftMenuRequest(config)
    }

    override fun updateAchievement(msg: SlaveAchievePoints) {
        palManager?.applyAchievePoints(msg)
    }

    override fun removeWindow(momoId: String) {
        // The presenter is keyed by encrypted id, so the plain id is converted first;
        // onUserOffline does the same.
        palManager?.removePalUser(ConnectCodec.getInstance().getEncryptId(momoId))
    }

    override fun updateWindowState(momoId: String?, type: Int, text: String?) {
        palManager?.setPalOwner(momoId, type, text)
    }

    override fun updateThumbs(momoId: String?, time: Long) {
        palManager?.updateScore(momoId, time)
    }

    override fun showEmotion(momoId: String?, data: EmotionsBean?) {
        palManager?.updateEmotion(momoId, data)
    }

    override fun updateRankList(starId: String?, avatars: List<String>?) {
        palManager?.setThumbRank(starId, avatars)
    }

    override fun showTips(avatars: List<String>, momoId: String?) {
        // momoId is not used; the tip count is taken from the number of avatars.
        palManager?.updateWaitList(avatars.size, avatars)
    }

    override fun getWindowView(momoId: String?): View? {
        return palManager?.getWindowByUserId(momoId)
    }

    override fun updateStarThumbs(momoId: String?, countdown: Long) {
        palManager?.updateScoreIfGuest(momoId, countdown)
    }

    override fun showLoading() {
        linkController?.linkHelper?.resumePlay()
    }

    override fun dismissAll() {
        linkController?.linkHelper?.updateLayout()
    }

    override fun onUserOffline(momoId: String) {
        palManager?.removePalUser(ConnectCodec.getInstance().getEncryptId(momoId))
    }

    override fun refreshAll() {
        palManager?.refreshMuteState()
    }

    override fun getMainView(): View? {
        return palManager?.getFirstPalView()
    }

    override fun releaseMainWindow() {
        linkController?.resume()
    }

    override fun updateMainWindow() {
        palManager?.initWindows()
    }

    override fun showFriendUserCard(user: UserCardRequest) {
        EventCenter.post(ShowUserCardEvent(user))
    }

    override fun updateKissBar(avatars: List<String>, giftBarGoto: String) {
        // The host id is null when the profile or its agora block is missing.
        palManager?.startStealKiss(avatars, palData.profile?.agora?.master_momoid)
    }

    override fun showKissGuide(svgaUrl: String) {
        palManager?.showStealKissOverlay(palData.profile?.agora?.master_momoid)
    }

    private fun bindListeners() {
        palManager?.setActionListener(PalEventHandler(this))

        linkController?.setListener(object : FullTimeLinkController.FullTimeLinkListener {
            override fun onLinkStart() {
                // Rebinding the stored link rebuilds the conference list, hosts included, when the
                // link starts.
                bindProfileLink(palData.profileLink)
            }

            override fun onLinkStop() {
                // When the link stops, the windows are rebuilt from scratch.
                palManager?.initWindows()
            }

            override fun onLinkRequest(momoId: String?, type: Int) {
                // The mute type is applied to the current user's window, keyed by their encrypted
                // id, and not to the momoId argument.
                palManager?.setMuteById(ConnectCodec.getInstance().getEncryptId(AccountManager.getInstance().getCurrentUserId()), type)
            }

            override fun onPreviewReady(previewView: SurfaceView?) {
                palManager?.bindSurfaceView(previewView)
            }

            override fun onChannelAdded(channelNumber: Int, guestView: SurfaceView) {
                // Channel numbers serve as window keys in string form; onPublishEvent removes by
                // the same key.
                palManager?.setSurfaceView(channelNumber.toString(), guestView)
            }

            override fun onPublishEvent(channelNumber: Int, eventCode: Int) {
                palManager?.removePalUser(channelNumber.toString())
            }

            override fun isHandled(encryptId: String): Boolean {
                // True only when some non-null window has a non-empty encryptId equal to the
                // argument. For example, [null, "", "abc"] with "abc" gives true. A missing
                // presenter or a null list gives false.
                return palManager?.getPalItemViewList()?.any {
                    it != null && !TextUtils.isEmpty(it.encryptId) && it.encryptId == encryptId
                } ?: false
            }
        })
    }


    override fun isLinking(): Boolean {
        // Starts the link flow as a side effect and reports not linking in every case.
        linkController?.onLinkClicked()
        return false
    }

    override fun detachComponent() {
        super.detachComponent()
        // The link controller is released before the presenter.
        linkController?.release()
        palManager?.release2()
    }

    /**
     * Holds the component so that it can reach the component's private palData and collaborators
     * when the presenter reports a window action.
     */
    class PalEventHandler(private val owner: FtPalComponent) : PalActionListener {

        override fun mute(momoId: String?, muted: Boolean) {
            owner.run {
                val profile = palData.profile
                // The fallback of 22 applies when the profile or its link_model is missing.
                val linkModel = profile?.link_model ?: 22

                // The current user changes their own mic through the link mode; for other users a
                // settings request is sent with the room id. In both cases muted maps to 1 and
                // unmuted to 2.
                if (TextUtils.equals(AccountManager.getInstance().getCurrentUserId(), momoId)) {
                    linkController?.applyLinkMode(if (muted) 1 else 2, false)
                } else {
                    linkController?.requestAudioVoiceSettings(palData.profile?.roomid, momoId,if (muted) 1 else 2,linkModel)
                }
            }
        }

        override fun kickOff(momoId: String?) {
            owner.run {
                // Closes that user's link with code 1.
                linkController?.closeUserLink(momoId, 1)
            }
        }

        override fun clearStarlight(momoId: String?) {
            owner.run {
                val profile = palData.profile
                val roomId = profile?.roomid
                // The request is held by this handler, and the guest's score is reset locally only
                // after the server call succeeds.
                RoomClearGuestScoreRequest(roomId, momoId).tryHoldBy(this@PalEventHandler)
                    .postHeadSafe(ClearScoreCallback(this@PalEventHandler, momoId))
            }
        }

        override fun sendGift(timestamp: String?,momoId: String?,headUrl: String?,roomId: String?) {
            // A null or empty id opens nothing.
            if (TextUtils.isEmpty(momoId)){
                return
            }

            // The current user gets the gift menu through a component event; any other user gets
            // their profile instead.
            if (momoId == AccountManager.getInstance().getCurrentUserId()){
                val config = GiftMenuConfig(
                    false,
                    momoId, headUrl, roomId,
                    true, true,
                    false,
                    false
                )
                CmpDispatcher.getInstance().sendEvent(GiftMenuActionEvent("show_gift_menu", config))
            }else{
                ConnectHelper.showUserProfile(momoId,headUrl,roomId)
            }
        }

        /**
         * Only success is overridden, so a failed clear leaves the displayed score as it is.
         */
        class ClearScoreCallback(private val parent: PalEventHandler, private val momoId: String?) : ResponseCallback<BaseApiBean>() {
            override fun onSuccess(bean: BaseApiBean) {
                super.onSuccess(bean)
                // Reaches the presenter through the handler's owner, which works only after
                // attachComponent has created it.
                parent.owner.palManager?.resetScore(momoId)
            }
        }
    }
}
