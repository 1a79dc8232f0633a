/*
 * Lays out a fixed grid of seven seat windows for a multi-guest live room and keeps them in step
 * with the room's conference entries, remote video surfaces, scores and labels. start() has to
 * come first, because it builds the windows into palItemViews in seat order. setConferenceItems
 * then fills each seat by positionIndex and rebuilds palWindowViews, keyed by each entry's
 * agora_momoid; surface binding, removal and mute-by-id all go through that map. surfaceViews uses
 * the same key and is not cleared by that rebuild, so on the host side a surface stored before its
 * seat was filled is attached on a later rebuild. Subclasses supply the role checks and click
 * handling, and user actions go out through a PalActionListener.
 */
package com.talvetra.molive.social.live.component.ftPalV2.pal

import android.graphics.Rect
import android.os.Handler
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.TextView

import androidx.collection.ArrayMap

import com.google.gson.Gson
import com.talvetra.autotracker.android.sdk.MomoAutoTrackerHelper
import com.talvetra.moarch.account.AccountManager
import com.talvetra.molive.api.beans.RoomProfileExt
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.common.component.common.dispatcher.CmpDispatcher
import com.talvetra.molive.connect.baseconnect.proxy.ConnectWaitViewProxy
import com.talvetra.molive.connect.common.connect.ConnectCodec
import com.talvetra.molive.connect.mute.ConnectMuteHelper
import com.talvetra.molive.connect.window.AbsWindowView
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.connect.window.WindowViewFactory
import com.talvetra.molive.foundation.eventcenter.manager.EventCenter
import com.talvetra.molive.foundation.eventcenter.event.ShowUserCardEvent
import com.talvetra.molive.foundation.eventcenter.event.WebDialogEvent
import com.talvetra.molive.foundation.eventcenter.eventpb.PbFriendGuardState
import com.talvetra.molive.foundation.eventcenter.eventpb.PbMFLoverSeat
import com.talvetra.molive.foundation.util.DisplayUtil
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.component.giftmenu.event.cmpevent.GiftMenuActionEvent
import com.talvetra.molive.gui.activities.live.giftmanager.GiftManager
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.gui.common.view.dialog.usercard.UserCardRequest
import com.talvetra.molive.gui.common.view.gift.menu.GiftMenuConfig
import com.talvetra.molive.gui.common.view.popupwindow.GiftMenuPopup
import com.talvetra.molive.impb.bean.DownProtos
import com.talvetra.molive.sdk.R
import com.talvetra.molive.social.feature.stealkiss.StealKiss
import com.talvetra.molive.social.feature.stealkiss.StealKissControllerImpl
import com.talvetra.molive.social.live.component.ftPalV2.data.PalData
import com.talvetra.molive.social.live.component.newPal.PalInfo
import com.talvetra.molive.social.live.component.newPal.PalLayoutHelper
import com.talvetra.molive.social.live.component.newPal.view.CoupleSeatView
import com.talvetra.molive.social.live.component.newPal.view.FTPalWindowView
import com.talvetra.molive.statistic.StatisticTracker
import com.talvetra.framework.storage.kv.KV

/**
 * Subclasses decide the viewer's role. In setConferenceItems, isHostSide() or isAuthor() makes the
 * viewer a presenter who gets mute and operate controls. In updateConferenceItems, the wait view
 * instead counts isAuthor() or being the profile's first star as presenter.
 */
abstract class PalWindowManager(
    private val palData: PalData,
    private val component: AbsComponent<*>?,
    private val liveActivity: ILiveActivity,
    private val phoneLiveViewHolder: PhoneLiveViewHolder
) {
    abstract fun isAuthor(): Boolean
    abstract fun isHostSide(): Boolean
    /**
     * Called from initWindows after the window gets its seat index and before it is added to the
     * container.
     */
    protected abstract fun onWindowAdded(windowView: FTPalWindowView)
    /**
     * Receives the clicked window's seat index when that seat has no entity.
     */
    protected abstract fun onEmptySeatClick(position: Int)
    protected abstract fun onWaitViewClick()
    /**
     * muted is true when the entity's mute_type is 1 or 3.
     */
    protected abstract fun onPalUserSet(windowView: FTPalWindowView, encryptId: String?, momoId: String?, avatar: String?, nickname: String?, position: Int, muted: Boolean)
    /**
     * Receives each window's addOnlineView once, as the window is created.
     */
    protected abstract fun bindTextView(textView: TextView)

    companion object {
        // initWindows creates exactly this many windows, with indexes 0 to 6, and index 0 is the
        // host seat. setConferenceItems matches positionIndex against these indexes, so an entry
        // whose positionIndex is outside 0..6 is never shown.
        private const val MAX_USER = 7//初始化所有数据的上限
    }

    protected fun getPalData(): PalData {
        return palData
    }

    /**
     * Lazily reads the config from the key-value cache as JSON through Gson and keeps it in the
     * field. A parse error is swallowed and null is returned. A null result, from an empty cache
     * or a failed parse, leaves the field null, so the next call reads the cache again.
     */
    protected open fun getTrophyConfig(): RoomProfileExt.DataEntity.LinkStarTrophyConfigBean? {
        var trophyConfig = this.trophyConfig
        if (trophyConfig == null) {
            try {
                val cacheTrophyConfig = KV.getString("KEY_FRIEND_TROPHY_CONFIG", "")
                if (!TextUtils.isEmpty(cacheTrophyConfig)) {
                    trophyConfig = Gson().fromJson(cacheTrophyConfig, RoomProfileExt.DataEntity.LinkStarTrophyConfigBean::class.java)
                }
                // The assignment sits inside the try, so a failed parse never stores anything.
                this.trophyConfig = trophyConfig
            } catch (e: Exception) {
            }
        }
        return trophyConfig
    }

    /**
     * Takes precedence over the cache; passing null makes the next getTrophyConfig read the cache
     * again.
     */
    open fun setTrophyConfig(trophyConfig: RoomProfileExt.DataEntity.LinkStarTrophyConfigBean?) {
        this.trophyConfig = trophyConfig
    }

    /**
     * The avatars are kept in palData so that updateConferenceItems can redraw the wait badge
     * later. That redraw counts the avatar list, not this size. For example, updateWaitList(12,
     * three urls) shows 12, and the next updateConferenceItems shows 3.
     */
    open fun updateWaitList(size: Int, images: List<String>?) {
        connectWaitView?.setFriendsWaitNumber(size, images)
        palData.waitAvatars = images
    }

    /**
     * Looks the seat up by comparing slaverid with each window's momoId, and does nothing when no
     * seat matches.
     */
    open fun onFriendGuardState(pbFriendGuardState: PbFriendGuardState?){
        if (pbFriendGuardState != null && pbFriendGuardState.msg != null) {
            val view = findWindowByMomoId(pbFriendGuardState.msg.slaverid)
            view?.setFriendGuardState(pbFriendGuardState.msg)
        }
    }

    /**
     * The base version returns at once for null, which is what the seat click listener passes;
     * subclasses may override. The CoupleSeatView is created once and attached to the window
     * container. New data replaces what is shown only when the message asks for overlay or the
     * view is hidden, so a non-overlay message that arrives while the view is showing is dropped.
     */
    open fun onLoverSeat(pbMFLoverSeat: PbMFLoverSeat?) {
        if (pbMFLoverSeat == null || pbMFLoverSeat.msg == null) {
            return
        }
        if (coupleSeatView == null) {
            coupleSeatView = CoupleSeatView(DisplayUtil.getContext(), windowContainer)
        }
        var overlay = false
        // overlay is nullable in the message, and null counts as false.
        if (pbMFLoverSeat.msg.overlay != null) {
            overlay = pbMFLoverSeat.msg.overlay
        }
        if (overlay || coupleSeatView?.isShown == false) {
            coupleSeatView?.setData(pbMFLoverSeat.msg)
            coupleSeatView?.show()
        }
    }

    /**
     * Keeps the proxy in connectWaitView for updateWaitList and updateConferenceItems. The second
     * setIsAuthor argument stays false until updateConferenceItems works out whether the viewer
     * can connect. Clicks are tracked first and then handed to onWaitViewClick.
     */
    open fun initWaitView(holder: PhoneLiveViewHolder) {
        val waitWindowView = holder.waitWindowView
        waitWindowView.visibility = View.VISIBLE
        waitWindowView.setUiModel(2)
        val waitView = waitWindowView.proxyConnectWaitView()
        connectWaitView = waitView
        waitView?.setIsAuthor(isAuthor(), false)
        connectWaitView?.setOnClickListener(View.OnClickListener { view ->
            MomoAutoTrackerHelper.trackViewOnClick(view)
            onWaitViewClick()
        })
    }

    /**
     * Empty text clears currentPal. Otherwise the existing PalInfo is updated in place, or a new
     * one is created with a null momoId.
     */
    open fun updateCurrentPal(labelType: Int, labelText: String?) {
        if (TextUtils.isEmpty(labelText)) {
            currentPal = null
            return
        }
        currentPal = currentPal?.let {
            it.setLabelType(labelType)
            it.setLabelText(labelText)
            it
        } ?: PalInfo(null, labelType, labelText)
    }

    /**
     * Posts one delayed hide for each of the seven windows. For example, guest_label_show_time 5
     * hides every guest label after 5000 ms. A value of 0, a negative value or missing settings
     * posts nothing. Each call posts again, and release2 removes every pending post.
     */
    open fun startGuestLabelTimer() {
        val labelShowTimeSec = palData.settings?.guest_label_show_time ?: 0
        if (labelShowTimeSec <= 0) {
            return
        }

        palItemViews.forEach {
            handler.postDelayed(DelayedWindowRefresh(it), labelShowTimeSec * 1000L)
        }
    }

    /**
     * Finds only seats that were given an entry by the last setConferenceItems, looked up by
     * agora_momoid.
     */
    protected open fun findWindowByEncryptId(encryptId: String?): FTPalWindowView? {
        return palWindowViews[encryptId]
    }

    /**
     * Detaches the video surface, resets the window, unmaps it and forgets the stored surface. It
     * then rebuilds every seat from the stored list with this id excluded. The stored list still
     * holds the entry, so the exclusion lasts only for this pass, and a later
     * updateConferenceItems with the same list shows that entry again.
     */
    open fun removePalUser(encryptId: String?) {
        if (TextUtils.isEmpty(encryptId)) {
            return
        }

        val windowView = findWindowByEncryptId(encryptId)
        windowView?.let {
            if (TextUtils.equals(it.encryptId, encryptId)) {
                it.detachSurfaceView()
            }
            removeWindow(encryptId)
        }
        surfaceViews.remove(encryptId)
        setConferenceItems(conferenceItems, encryptId)
    }

    /**
     * id is compared with palWindowViews keys, which are agora_momoid values, not momoId.
     */
    open fun setMuteById(id: String?, mute: Int) {
        for (entry in palWindowViews.entries) {
            if (TextUtils.equals(entry.key, id)) {
                entry.value.setMute(mute)
                break
            }
        }
    }

    protected fun getConferenceItems(): List<RoomProfileLink.DataEntity.ConferenceItemEntity>? {
        return conferenceItems
    }

    /**
     * initWindows casts the result to FTPalWindowView, so a factory result of another type throws
     * ClassCastException there.
     */
    private fun createPalWindow(): AbsWindowView {
        return WindowViewFactory.getWindowView(WindowViewFactory.TYPE_FT_PAL_VIDEO)
    }

    protected fun getComponent(): AbsComponent<*>? {
        return component
    }

    open fun setPalOwner(momoId: String?, labelType: Int, labelText: String?) {
        setPalInfo(momoId, labelType, labelText, true)
    }

    /**
     * Only one rank label is held. Empty text clears it and returns before refreshLabels, so
     * labels already drawn stay until the next refresh. Otherwise the holder is updated in place
     * or created. setConferenceItems passes refreshLabel false for every seat and refreshes once
     * after its loop.
     */
    open fun setPalInfo(
        momoId: String?,
        labelType: Int,
        labelText: String?,
        refreshLabel: Boolean
    ) {
        if (TextUtils.isEmpty(labelText)) {
            labelPal = null
            return
        }
        labelPal = labelPal?.let {
            it.setMomoId(momoId)
            it.setLabelType(labelType)
            it.setLabelText(labelText)
            it
        } ?: PalInfo(momoId, labelType, labelText)
        if (refreshLabel) {
            refreshLabels()
        }
    }

    /**
     * Null when palData has no selected star.
     */
    open fun currentPalId(): String? {
        return palData.getSelectedStar()?.starid
    }

    protected fun getLiveActivity(): ILiveActivity {
        return liveActivity
    }

    protected fun getPalItemViews(): ArrayList<FTPalWindowView>{
        return palItemViews
    }

    /**
     * The host seat window, or null before start() has created the windows.
     */
    open fun getFirstPalView(): View?{
        return getPalItemViewList().getOrNull(0)
    }

    open fun getPalItemViewList(): ArrayList<FTPalWindowView>{
        return palItemViews
    }

    /**
     * Takes a plain user id, converts it through ConnectCodec to the encrypted id and looks that
     * up among the mapped seats.
     */
    open fun getWindowByUserId(userId: String?): FTPalWindowView? {
        val encryptId = ConnectCodec.getInstance().getEncryptId(userId)
        return palWindowViews[encryptId]
    }

    protected fun getPalWindowViews(): ArrayMap<String?, FTPalWindowView> {
        return palWindowViews
    }

    protected fun getSurfaceViews(): ArrayMap<String?, SurfaceView> {
        return surfaceViews
    }

    /**
     * Rebuilds all seats with nothing excluded, then recomputes the wait view flags. Presenter
     * means author, or the current user is the profile's first star. canConnect means host side,
     * or the current user's momoid appears in the list. A guest viewer who is not in the list gets
     * false for both.
     */
    open fun updateConferenceItems(entityList: List<RoomProfileLink.DataEntity.ConferenceItemEntity>?) {
        setConferenceItems(entityList, null)
        val waitView = connectWaitView
        if (waitView != null) {
            val isPresenter = isAuthor() || isStarMomoId(AccountManager.getInstance().getCurrentUserId())
            val canConnect = isHostSide() || containsSelf(entityList)
            waitView.setIsAuthor(isPresenter, canConnect)
        }
        connectWaitView?.setFriendsWaitNumber(palData.waitAvatars?.size ?: 0, palData.waitAvatars)
    }

    /**
     * The rebuild clears palWindowViews, so only seats that receive an entry this pass are mapped
     * again. With a null list the seat views keep whatever they were showing and are only
     * unmapped. selfMomoId is compared with each entry's agora_momoid, and a matching entry leaves
     * its seat empty.
     */
    open fun setConferenceItems(entityList: List<RoomProfileLink.DataEntity.ConferenceItemEntity>?, selfMomoId: String?) {

        GiftManager.getInstance().release()
        this.conferenceItems = entityList
        palWindowViews.clear()
        if (entityList == null) {
            return
        }

        val linkData = palData.profileLink
        val hourListText = linkData?.hourListText
        // hourListId is matched against agora_momoid, so only that one seat shows the hour text
        // and all other filled seats are cleared.
        val hourListId = palData.profileLink?.hourListId

        val isHostSide = isHostSide()
        val isPresenter = isHostSide || isAuthor()
        // palItemViews index equals seat position, so seat i shows the entry whose positionIndex
        // is i, and seats without one are reset.
        for ((index, windowView) in palItemViews.withIndex()) {
            val entity = findEntityByPosition(index, entityList, selfMomoId)
            if (entity != null) {
                showRankText(entity)
                if (!TextUtils.isEmpty(hourListId) && hourListId == entity.agora_momoid) {
                    windowView.setHourText(hourListText)
                } else {
                    windowView.setHourText(null)
                }

                windowView.setData(entity)
                windowView.setScore(entity.score)
                windowView.setLinkStatus(entity.slaveLivePause())
                windowView.setThumbRank(entity.rank_avatar)
                refreshWindowSurface(windowView, entity)
                if (isPresenter) {
                    windowView.setMute(entity.mute_type)
                    windowView.showOperateView()
                }
            } else {
                windowView.reset()
            }
        }
        // Labels and pending effects are handled only after every seat is mapped, because both
        // look windows up among the seats filled by this pass.
        refreshLabels()
        flushPendingAchievePoints()
    }

    /**
     * The first matching entry wins when two share a positionIndex. When excludeEncryptId is null,
     * an entry with a null agora_momoid is skipped too, since TextUtils.equals treats two nulls as
     * equal.
     */
    private fun findEntityByPosition(position: Int, entityList: List<RoomProfileLink.DataEntity.ConferenceItemEntity>?, excludeEncryptId: String?): RoomProfileLink.DataEntity.ConferenceItemEntity? {
        if (entityList != null && entityList.isNotEmpty()) {
            for (entity in entityList) {
                if (position == entity.positionIndex && !TextUtils.equals(entity.agora_momoid, excludeEncryptId)) {
                    return entity
                }
            }
        }
        return null
    }

    /**
     * The surface is stored before anything else so that it survives seat rebuilds. It is attached
     * at once only if the mapped window already belongs to this id. The full updateConferenceItems
     * pass that follows can also attach it through refreshWindowSurface, but only on the host
     * side.
     */
    open fun setSurfaceView(encryptId: String, surfaceView: SurfaceView) {
        if (TextUtils.isEmpty(encryptId)) {
            return
        }
        putSurfaceView(encryptId, surfaceView)
        val windowView = palWindowViews[encryptId]
        if (windowView != null) {
            bindSurfaceView(surfaceView, encryptId, windowView)
        }
        updateConferenceItems(conferenceItems)
    }

    /**
     * Each entry with rank text overwrites labelPal. After the loop in setConferenceItems, the
     * label therefore belongs to the highest-indexed seat whose entry has rank text.
     */
    private fun showRankText(entity: RoomProfileLink.DataEntity.ConferenceItemEntity?) {
        entity?.let {
            if (!TextUtils.isEmpty(it.rankText)) {
                setPalInfo(it.momoid, FTPalWindowView.LABEL_RANK, it.rankText, false)
            }
        }
    }

    /**
     * Attaches only on the host side, only when the window has no surface or belongs to another
     * user, and only when a surface is stored for this id. The window is mapped under the entry's
     * agora_momoid whether or not a surface exists.
     */
    private fun refreshWindowSurface(windowView: FTPalWindowView?, entity: RoomProfileLink.DataEntity.ConferenceItemEntity) {
        val encryptId = entity.agora_momoid
        windowView?.let {
            if ((it.surfaceView == null || !TextUtils.equals(it.encryptId, encryptId)) && surfaceViews[encryptId] != null && isHostSide()) {
                it.attachSurfaceView(surfaceViews[encryptId])
            }
            palWindowViews.put(encryptId, it)
        }
    }

    /**
     * Works only on mapped seats. Each entity's label is reset, and the labelPal entity, matched
     * by plain momoid, gets the rank label. Guest seats (position other than 0) are then ranked by
     * score to pick one trophy holder and one danger seat. The stat is reported if the current
     * user holds the trophy. Finally all seven windows receive the results.
     */
    private fun refreshLabels() {
        val trophyConfig = getTrophyConfig()
        val excludeList = ArrayList<RoomProfileLink.DataEntity.ConferenceItemEntity>()
        var activeLabelMomoId: String? = null
        var dangerMomoId: String? = null
        var trophyLevel: RoomProfileExt.DataEntity.TrophuyLevelBean? = null
        var dangerLabel: RoomProfileExt.DataEntity.DangerLabelBean? = null
        var hasPal = false
        for (windowView in palWindowViews.values) {
            val entity = windowView.entity ?: continue

            entity.labelType = FTPalWindowView.LABEL_NONE
            if (labelPal != null && TextUtils.equals(labelPal?.getMomoId(), entity.momoid)) {
                entity.labelType = FTPalWindowView.LABEL_RANK
                entity.labelText = labelPal?.getLabelText()
                hasPal = true
            }

            if (windowView.position != 0) {
                excludeList.add(entity)
            }
        }
        // Needs at least two guests. The list is sorted ascending, and ties block a label. For
        // example, scores 10, 40 and 40 give no trophy, because the top two tie, but the danger
        // label goes to the seat with 10. A single guest gets neither label.
        if (excludeList.size > 1) {
            excludeList.sortWith(Comparator { o1, o2 -> compareScore(o1.score, o2.score) })
            val lastIndex = excludeList.size - 1
            if (excludeList[lastIndex].score != excludeList[lastIndex - 1].score) {
                activeLabelMomoId = excludeList[lastIndex].momoid
                trophyLevel = findTrophyLevel(excludeList, trophyConfig)
            }
            if (excludeList[0].score != excludeList[1].score) {
                dangerMomoId = excludeList[0].momoid
                dangerLabel = trophyConfig?.danger_label
            }
        }
        for (windowView in palWindowViews.values) {
            windowView.setHaveOtherLabel(hasPal)
        }
        // Reports at most once per change of holder or trophy type. The same user going from type
        // 1 to type 2 reports again, while staying at the same type does not.
        if (!TextUtils.isEmpty(activeLabelMomoId) && activeLabelMomoId == AccountManager.getInstance().getCurrentUserId() && trophyLevel != null) {
            var report = false
            if (activeLabelMomoId != prizeMomoId) {
                report = true
            } else if (trophyLevel.type != prizeType) {
                report = true
            }
            if (report) {
                prizeMomoId = activeLabelMomoId ?: ""
                prizeType = trophyLevel.type
                StatisticTracker.getInstance().track("live_5_2_prize_cup_touch", PrizeCupParamProvider(trophyLevel))
            }
        }
        updateAllWindows(activeLabelMomoId, trophyLevel, dangerMomoId, dangerLabel)
    }

    /**
     * Reduces Long.compareTo to -1, 0 or 1. It is used for both the score sort and the trophy
     * level sort.
     */
    private fun compareScore(first: Long, second: Long): Int {
        val result = first.compareTo(second)
        if (result > 0) {
            return 1
        }
        if (result < 0) {
            return -1
        }
        return 0
    }

    /**
     * Iterates all seven windows, not only mapped ones, so empty seats also receive the current
     * trophy and danger ids.
     */
    private fun updateAllWindows(activeLabelMomoId: String?, trophyLevel: RoomProfileExt.DataEntity.TrophuyLevelBean?, dangerMomoId: String?, dangerLabel: RoomProfileExt.DataEntity.DangerLabelBean?) {
        for (windowView in palItemViews) {
            windowView.updateLabels(activeLabelMomoId, trophyLevel, dangerMomoId, dangerLabel)
        }
    }

    /**
     * Sorts the config's own trophy_level list in place, ascending by level, and keeps the last
     * level whose threshold is strictly below the top guest's score. With thresholds 100, 500 and
     * 1000, a score of 600 gets level 500, a score of exactly 500 gets level 100, and a score of
     * 50 gets null. A trophy holder is still named with a null level, but then the stat is not
     * reported.
     */
    private fun findTrophyLevel(excludeList: List<RoomProfileLink.DataEntity.ConferenceItemEntity>, trophyConfig: RoomProfileExt.DataEntity.LinkStarTrophyConfigBean?): RoomProfileExt.DataEntity.TrophuyLevelBean? {
        var trophyLevel: RoomProfileExt.DataEntity.TrophuyLevelBean? = null
        if (trophyConfig != null && trophyConfig.trophy_level != null) {
            val levelList = trophyConfig.trophy_level
            levelList.sortWith(Comparator { o1, o2 -> compareScore(o1.level, o2.level) })
            for (level in levelList) {
                if (excludeList[excludeList.size - 1].score > level.level) {
                    trophyLevel = level
                }
            }
        }
        return trophyLevel
    }

    private fun putSurfaceView(encryptId: String?, surfaceView: SurfaceView) {
        surfaceViews.put(encryptId, surfaceView)
    }

    /**
     * A surface is attached only when the window's current encryptId is this id, so a stale
     * mapping never receives another user's video.
     */
    private fun bindSurfaceView(surfaceView: SurfaceView, encryptId: String?, windowView: FTPalWindowView) {
        if (TextUtils.equals(windowView.encryptId, encryptId)) {
            windowView.attachSurfaceView(surfaceView)
        }
    }

    /**
     * Matches plain momoid against the current account id, and returns false for a null list.
     */
    private fun containsSelf(entityList: List<RoomProfileLink.DataEntity.ConferenceItemEntity>?): Boolean {
        var selfEntity: RoomProfileLink.DataEntity.ConferenceItemEntity? = null
        if (entityList != null) {
            for (entity in entityList) {
                if (entity.momoid == AccountManager.getInstance().getCurrentUserId()) {
                    selfEntity = entity
                    break
                }
            }
        }
        return selfEntity != null
    }

    /**
     * The removed window is reset, so its seat shows empty until the next rebuild.
     */
    private fun removeWindow(encryptId: String?) {
        val windowView = palWindowViews.remove(encryptId)
        windowView?.reset()
        palWindowViews.remove(encryptId)
    }

    /**
     * Windows are created in index order and appended, which keeps list index equal to seat
     * position. Index 0 is marked as host. The seat's place comes from PalLayoutHelper, and each
     * call sets the same virtual rect, which depends only on screen size. Clicking a seat that
     * holds an entity goes to onPalUserSet, and clicking an empty seat goes to onEmptySeatClick.
     */
    private fun initWindows() {
        for (i in 0 until MAX_USER) {
            val v = createPalWindow() as FTPalWindowView
            v.setPosition(i)
            onWindowAdded(v)
            val pos = PalLayoutHelper.getWindowPosition(i)
            windowContainer?.setVirtualSeiRect(computeVirtualSeiRect())
            if (i == 0) {
                windowContainer?.addWindowView(v, pos)
                v.setHost(true)
            } else {
                windowContainer?.addWindowView(v, pos)
            }
            bindTextView(v.addOnlineView)
            palItemViews.add(v)
            v.setOnClickListener(View.OnClickListener { view ->
                MomoAutoTrackerHelper.trackViewOnClick(view)
                onLoverSeat(null)
                val entity = v.entity
                if (entity != null) {
                    onPalUserSet(
                        v,
                        entity.agora_momoid,
                        entity.momoid,
                        entity.avatar,
                        entity.nickname,
                        entity.positionIndex,
                        entity.mute_type == 1 || entity.mute_type == 3
                    )
                } else {
                    onEmptySeatClick(v.position)
                }
            })
        }
    }

    /**
     * Called at the end of setConferenceItems, so effects that arrived before their seat was
     * filled are replayed once the seat holds an entity. Effects whose seat is still empty are
     * queued again.
     */
    open fun flushPendingAchievePoints() {
        val list = pendingAchievePoints
        if (!list.isNullOrEmpty()) {
            // applyAchievePoints queues what still has no window into a new pending list
            pendingAchievePoints = null
            for (achievePoints in list) {
                applyAchievePoints(achievePoints)
            }
        }
    }

    /**
     * Compares the given id with each window's momoId across all seven windows, mapped or not, and
     * the first match wins.
     */
    private fun findWindowByMomoId(momoId: String?): FTPalWindowView? {
        for (windowView in palItemViews) {
            if (TextUtils.equals(momoId, windowView.momoId)) {
                return windowView
            }
        }
        return null
    }

    open fun refreshMuteState() {
        syncMuteState()
    }

    /**
     * Forwards only the muted case. When the current user's own seat entry is muted according to
     * ConnectMuteHelper, the listener is told, and an unmuted state sends nothing.
     */
    private fun syncMuteState() {
        val windowView = findWindowByMomoId(AccountManager.getInstance().getCurrentUserId())
        if (windowView != null && windowView.entity != null) {
            val isMute = ConnectMuteHelper.isMuted(windowView.entity.mute_type)
            if (isMute) {
                actionListener?.mute(windowView.entity.momoid, isMute)
            }
        }
    }

    /**
     * The given id is compared with each window's momoId, and only the first match is updated.
     * Labels are recomputed even when no seat matches.
     */
    open fun updateScore(encryptId: String?, score: Long) {
        for (windowView in palItemViews) {
            if (TextUtils.equals(windowView.momoId, encryptId)) {
                windowView.setScore(score)
                break
            }
        }
        refreshLabels()
    }

    /**
     * Only when palData counts the id as a star and a seat's momoId matches is that score set, and
     * the method then returns without recomputing labels. In every other case no score changes and
     * labels are recomputed.
     */
    open fun updateScoreIfGuest(encryptId: String?, score: Long) {
        for (win in palItemViews) {
            if (isStarUser(encryptId)) {
                if (TextUtils.equals(win.momoId, encryptId)) {
                    win.setScore(score)
                    return
                }
            }
        }
        refreshLabels()
    }

    open fun isStarUser(momoId: String?): Boolean {
        return palData.isStar(momoId)
    }

    /**
     * Only mapped seats are checked, and every match is zeroed. Labels are not recomputed here.
     */
    open fun resetScore(momoId: String?) {
        for (itemView in palWindowViews.entries) {
            // The score is cleared by the user's momoId (as the clear request sends it); the map is
            // keyed by encrypted ids.
            if (TextUtils.equals(itemView.value.momoId, momoId)) {
                itemView.value.setScore(0L)
            }
        }
    }

    /**
     * Seat found by momoId; nothing happens when no seat matches.
     */
    open fun setThumbRank(palId: String?, enterUsers: List<String>?) {
        val windowView = findWindowByMomoId(palId)
        windowView?.setThumbRank(enterUsers)
    }

    open fun setActionListener(listener: PalActionListener?) {
        this.actionListener = listener
    }

    /**
     * Each case compares the exact menu label, and any other text does nothing. The profile label
     * opens a user card for stars and the seat gift menu for everyone else. Two labels both call
     * kickOff. The unmute case blocks a plain guest, meaning not author, not first star and
     * without manage permission, whose seat mute is 1: that guest gets a toast and nothing
     * changes.
     */
    open fun onMenuItemClick(text: String?, windowView: FTPalWindowView, encryptId: String?, momoId: String?, avatar: String?, nickname: String?) {
        when (text) {
            "\u67e5\u770b\u8d44\u6599\u5361" -> {
                if (palData.isStar(momoId)) {
                    showUserProfile(momoId, avatar, nickname, 0)
                    return
                }
                showWindowGiftMenu(momoId, avatar, nickname, windowView.position, windowView)
            }

            "\u67e5\u770b\u8d21\u732e\u699c" -> showRankDialog(momoId)
            "\u4e0b\u7ebf" -> actionListener?.kickOff(momoId)
            "\u9001\u5ba2" -> actionListener?.kickOff(momoId)
            "\u9001\u793c" -> actionListener?.sendGift(encryptId, momoId, avatar, nickname)
            "\u9759\u97f3" -> {
                windowView.setMute(3)
                actionListener?.mute(momoId, true)
            }

            "\u53d6\u6d88\u9759\u97f3" -> {
                val needPrompt = !isAuthor() && !isStarMomoId(AccountManager.getInstance().getCurrentUserId()) && !palData.hasManagePermission() && windowView.getMute() == 1
                if (needPrompt) {
                    Toaster.showById(R.string.hani_pk_cant_mute_self)
                    return
                }
                windowView.setMute(2)
                actionListener?.mute(momoId, false)
            }
            "\u661f\u5149\u6e05\u96f6" -> actionListener?.clearStarlight(momoId)
        }
    }

    /**
     * A star gets a user card posted through EventCenter. Anyone else gets a gift menu routed
     * through onGiftMenuRequest, which shows nothing unless some seat's entity has this momoid.
     * Follow and report are turned off when the id is the selected star.
     */
    open fun showUserProfile(uid: String?, avatar: String?, nickname: String?, position: Int) {
        if (isStarUser(uid)) {
            val request = UserCardRequest()
            request.setMomoId(uid)
            request.setFollowVisible(true)
            request.setSrc("live_phone_star")
            request.setFollowSrc("src_follow_user_profile")
            request.setNickname(nickname)
            EventCenter.post(ShowUserCardEvent(request))
        } else {
            val menuConfig = GiftMenuConfig(true, uid, avatar, nickname, true, true, true, false)
            if (TextUtils.equals(currentPalId(), uid)) {
                menuConfig.setFollowEnabled(false)
                menuConfig.setReportEnabled(false)
            }
            menuConfig.setPosition(position)
            onGiftMenuRequest(menuConfig)
        }
    }

    /**
     * Unlike showUserProfile, this goes straight to the popup with the clicked window, without
     * looking the seat up again.
     */
    protected open fun showWindowGiftMenu(uid: String?, avatar: String?, nickname: String?, position: Int, windowView: FTPalWindowView) {
        val menu = GiftMenuConfig(true, uid, avatar, nickname, true, true, true, false)
        menu.setPosition(position)
        showGiftMenuPopup(uid, menu, windowView)
    }

    private fun showRankDialog(momoId: String?) {
        val event = WebDialogEvent(1, null)
        event.setMomoId(momoId)
        EventCenter.post(event)
    }

    open fun onGiftMenuRequest(menu: GiftMenuConfig?) {
        if (menu == null) {
            return
        }
        val windowView = findWindowByEntityMomoId(menu.getMomoId())
        if (windowView == null || windowView.entity == null) {
            return
        }
        showGiftMenuPopup(windowView.entity.momoid, menu, windowView)
    }

    /**
     * Unlike findWindowByMomoId, this reads entity.momoid and skips empty seats.
     */
    protected open fun findWindowByEntityMomoId(momoId: String?): FTPalWindowView? {
        if (palItemViews.isEmpty()) return null
        for (windowView in palItemViews) {
            if (windowView.entity == null) continue
            if (TextUtils.equals(windowView.entity.momoid, momoId)) {
                return windowView
            }
        }
        return null
    }

    /**
     * A missing seat or an empty seat shows the offline toast. The author, or anyone clicking a
     * guest other than the selected star, sends a gift through the listener, and a missing
     * listener shows the same toast. A non-author who clicks the selected star gets a
     * show_gift_menu event instead.
     */
    open fun onPalItemClick(uid: String) {
        val windowView = findWindowByMomoId(uid)
        if (windowView == null || windowView.entity == null) {
            Toaster.showById(R.string.hani_friend_guest_offline)
            return
        }
        val clickLabel = isAuthor() || !TextUtils.equals(uid, currentPalId())
        if (clickLabel) {
            val actionListener = this.actionListener
            if (actionListener != null) {
                actionListener.sendGift(
                    windowView.encryptId,
                    uid,
                    windowView.entity.avatar,
                    windowView.entity.nickname
                )
            } else {
                Toaster.showById(R.string.hani_friend_guest_offline)
            }
        } else {
            val menu = GiftMenuConfig(
                false,
                uid,
                windowView.entity.avatar,
                windowView.entity.nickname,
                true,
                true,
                false,
                false
            )
            CmpDispatcher.getInstance().sendEvent(GiftMenuActionEvent("show_gift_menu", menu))
        }
    }

    /**
     * Set through setActionListener. Every call site uses a safe call or checks for null, so an
     * unset listener makes those actions do nothing.
     */
    interface PalActionListener{
        fun kickOff(momoId: String?)
        fun sendGift(encryptId: String?, momoId: String?, avatar: String?, nickname: String?)
        fun mute(momoId: String?, isMute: Boolean)
        fun clearStarlight(momoId: String?)
    }

    /**
     * The popup is created once and reused, and the room id is read only at that moment. Follow
     * and report are off for the selected star. The popup listener shows the window's operate view
     * while the popup is open and hides it afterwards. The popup is anchored on the activity's
     * decor view.
     */
    protected open fun showGiftMenuPopup(uid: String?, menu: GiftMenuConfig, windowView: FTPalWindowView) {
        if (giftMenuPopup == null) {
            giftMenuPopup = GiftMenuPopup(liveActivity, palData.profile?.roomid)
        }
        val isOwn = TextUtils.equals(currentPalId(), uid)
        if (isOwn) {
            menu.setFollowEnabled(false)
            menu.setReportEnabled(false)
        }
        giftMenuPopup?.setMenuConfig(menu, isAuthor())
        val showId = palData.profile?.showid
        giftMenuPopup?.setShowId(showId)
        giftMenuPopup?.setListener(GiftMenuPopup.Listener { _, shown -> if (shown) windowView.showOperateView() else windowView.hideOperateView() })
        giftMenuPopup?.show(liveActivity.nomalActivity.window.decorView)
    }

    /**
     * Compares with the profile's first star only. With no profile or no stars, a null id matches.
     */
    protected fun isStarMomoId(momoId: String?): Boolean {
        return momoId == palData.profile?.stars?.getOrNull(0)?.starid
    }

    /**
     * An empty effect URL drops the message. A non-empty URL plays at once on a seat with an
     * entity, or is queued until flushPendingAchievePoints runs after the next seat rebuild.
     */
    open fun applyAchievePoints(achievePoints: DownProtos.SlaveAchievePoints) {
        val starId = achievePoints.slaveMomoid
        val effectUrl = achievePoints.effectUrl
        val count = achievePoints.loop
        if (!TextUtils.isEmpty(effectUrl)) {
            val windowView = findWindowByMomoId(starId)
            if (windowView != null && windowView.entity != null) {
                windowView.playAchieveEffect(effectUrl, count)
            } else {
                if (pendingAchievePoints == null) {
                    pendingAchievePoints = ArrayList()
                }
                pendingAchievePoints?.add(achievePoints)
            }
        }
    }

    open fun start() {
        initWindows()
    }

    /**
     * Cancels delayed label hides, removes the windows from the container, dismisses a showing
     * popup and releases the steal-kiss controller. palItemViews and both maps are left as they
     * are.
     */
    open fun release2() {
        handler.removeCallbacksAndMessages(null)
        windowContainer?.removeAllWindows()
        if (giftMenuPopup != null) {
            if (giftMenuPopup!!.isShowing) {
                giftMenuPopup!!.dismiss()
            }
        }
        if (stealKiss != null) {
            stealKiss!!.release()
        }
    }

    /**
     * Needs a window container and a non-empty masterId. The controller is created once and shared
     * with startStealKiss and stopStealKiss. Nothing is shown when createOverlayParams returns
     * null.
     */
    open fun showStealKissOverlay(masterId: String?){
        if (windowContainer != null) {
            if (!TextUtils.isEmpty(masterId)) {
                if (stealKiss == null) {
                    stealKiss = StealKissControllerImpl(phoneLiveViewHolder)
                }
                val layoutParams = createOverlayParams()
                if (layoutParams != null) {
                    stealKiss?.showOverlay(masterId ?: "", layoutParams)
                }
            }
        }
    }

    /**
     * Spans the full width and twice seat 1's height, starting at seat 1's top margin. For
     * example, a seat 300 px high with a 120 px top margin gives a 600 px overlay at 120. Before
     * layout the seat's height is 0. The cast throws if seat 1's layout params are not margin
     * params.
     */
    private fun createOverlayParams(): FrameLayout.LayoutParams? {
        if (palItemViews.size < 2) {
            return null
        }
        val secondRow = palItemViews[1]
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            secondRow.height * 2
        )
        params.topMargin = (secondRow.layoutParams as MarginLayoutParams).topMargin
        return params
    }

    /**
     * The controller is created even when the arguments are unusable, but start runs only with a
     * non-empty list and masterId.
     */
    open fun startStealKiss(favoriteList: List<String>?, masterId: String?) {
        if (windowContainer != null) {
            if (stealKiss == null) {
                stealKiss = StealKissControllerImpl(phoneLiveViewHolder)
            }
            if (favoriteList != null && favoriteList.isNotEmpty() && !TextUtils.isEmpty(masterId)) {
                stealKiss?.start(favoriteList, masterId ?: "")
            }
        }
    }

    /**
     * Creates a controller if there is none, just to call stop on it.
     */
    open fun stopStealKiss() {
        if (windowContainer != null) {
            if (stealKiss == null) {
                stealKiss = StealKissControllerImpl(phoneLiveViewHolder)
            }
            stealKiss?.stop()
        }
    }

    /**
     * Holds the window until the post runs or release2 removes it.
     */
    private class DelayedWindowRefresh(val windowView: FTPalWindowView): Runnable {
        override fun run() {
            windowView.hideGuestLabel()
        }
    }

    /**
     * Worked case: on a 1080x2400 screen, 2400/1080 is about 2.22, which is above 1.818, so the
     * rect is (0, 0, 1080, 1963). On a 1080x1920 screen the else branch gives width 1963 and top
     * (1920-1963)/2 = -21 in integer division, so the rect is (0, -21, 1080, 1942).
     */
    private fun computeVirtualSeiRect(): Rect {
        val screenWidth = DisplayUtil.getScreenWidth()
        val screenHeight = DisplayUtil.getScreenHeight()

        // height-to-width ratio of the video area
        val ratio = 1440 / 792f
        return if (screenHeight.toFloat() / screenWidth > ratio) {
            val width = screenWidth
            val height = (screenWidth * ratio).toInt()
            Rect(0, 0, width, height)
        } else {
            var left = 0
            var height = screenHeight
            val right = screenWidth
            val width = (right * ratio).toInt()
            var top = (height - width) / 2
            var bottom = top + width
            Rect(left, top, right, bottom)
        }
    }

    /**
     * May be null, so every container call is a safe call and the steal-kiss methods do nothing
     * without it.
     */
    private val windowContainer: WindowContainerView? = phoneLiveViewHolder.windowContainerView
    private var giftMenuPopup: GiftMenuPopup? = null

    /**
     * Filled only by initWindows, with list index equal to seat position.
     */
    private val palItemViews = ArrayList<FTPalWindowView>()
    /**
     * Keyed by agora_momoid. Only removePalUser drops entries.
     */
    private val surfaceViews = ArrayMap<String?, SurfaceView>()
    /**
     * Cleared and refilled by every setConferenceItems, and it holds only seats that received an
     * entry.
     */
    private val palWindowViews = ArrayMap<String?, FTPalWindowView>()

    private var connectWaitView: ConnectWaitViewProxy? = null
    private var currentPal: PalInfo? = null
    private var labelPal: PalInfo? = null

    private var coupleSeatView: CoupleSeatView? = null
    /**
     * Stays null while nothing is queued; flushPendingAchievePoints sets it back to null before
     * replaying.
     */
    private var pendingAchievePoints: ArrayList<DownProtos.SlaveAchievePoints>? = null
    private var stealKiss: StealKiss? = null

    private var conferenceItems: List<RoomProfileLink.DataEntity.ConferenceItemEntity>? = null
    private var trophyConfig: RoomProfileExt.DataEntity.LinkStarTrophyConfigBean? = null
    /**
     * The no-argument constructor binds to the Looper of the thread that builds the manager, so
     * the delayed label hides run on that thread.
     */
    private val handler = Handler()
    private var actionListener: PalActionListener? = null

    /**
     * The last reported trophy holder and type. The initial values make the first qualifying
     * refresh report.
     */
    private var prizeMomoId: String = ""
    private var prizeType = -1

    /**
     * Sends the trophy level's type as the prize_level parameter.
     */
    private class PrizeCupParamProvider(
        private val trophyLevel: RoomProfileExt.DataEntity.TrophuyLevelBean
    ) : StatisticTracker.ParamCallback {
        override fun onCreateParam(map: MutableMap<String, String>) {
            map["prize_level"] = trophyLevel.type.toString() + ""
        }
    }

}
