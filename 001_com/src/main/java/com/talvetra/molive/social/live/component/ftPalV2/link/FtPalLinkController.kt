/*
 * Plays one room's link-mode video through a DecoratePlayer and keeps its view, layout and SEI
 * data in step. startPlay builds a PlayerInfo from the PalData profile, releases any current
 * player, then rebuildPlayer picks a pull type, obtains and mounts a player and attaches a new
 * controller. Layout is recomputed by MediaLayoutHelper when the raw player changes or a SEI type
 * change arrives. SEI JSON from the player goes through a PositionSyncBase that passes cuids lists
 * to the registered MicPositionListener. releasePlayer detaches the controller, view and listeners
 * before releasing, which leaves player null.
 */
package com.talvetra.molive.social.live.component.ftPalV2.link

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.talvetra.molive.api.beans.RoomPUrl
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.connect.bean.OnlineMediaPosition
import com.talvetra.molive.connect.common.ConnectPlayerFactory
import com.talvetra.molive.connect.sei.SeiUtil
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.foundation.log.MoLiveLog
import com.talvetra.molive.foundation.util.DisplayUtil
import com.talvetra.mmutil.task.MainThreadExecutor
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.gesture.QuickFlipHelper
import com.talvetra.molive.gui.activities.live.medialayout.ILayoutPlayer
import com.talvetra.molive.gui.activities.live.medialayout.MediaLayoutHelper
import com.talvetra.molive.gui.activities.live.player.DecoratePlayer
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.media.mediainfo.MediaInfoManager
import com.talvetra.molive.media.player.ILivePlayer
import com.talvetra.molive.media.player.IjkLivePlayer
import com.talvetra.molive.media.player.IjkPlayer
import com.talvetra.molive.media.player.PhoneLivePlayerController
import com.talvetra.molive.media.player.PlayerManager
import com.talvetra.molive.media.player.bean.PlayerInfo
import com.talvetra.molive.media.player.helper.PlayerHelper
import com.talvetra.molive.media.player.udp.utils.UdpPlayerUtils
import com.talvetra.molive.media.sdk.player.SdkPlayer
import com.talvetra.molive.social.live.component.ftPalV2.data.PalData
import com.talvetra.molive.social.radio.PositionSyncBase

/**
 * component and viewHolder may be null; every view and activity access goes through safe calls, so
 * with a null viewHolder the view steps do nothing.
 */
class FtPalLinkController(val component: AbsComponent<*>?, val mData: PalData, private val viewHolder: PhoneLiveViewHolder?) {

    private var player: DecoratePlayer? = null
    /**
     * This first controller is never added to controllerLayout; startPlay releases it, and
     * rebuildPlayer then creates and attaches a new one.
     */
    private var playerController: PhoneLivePlayerController? = PhoneLivePlayerController(component?.activity)
    private var playerHelper: PlayerHelper? = null

    private val windowContainer = viewHolder?.windowContainerView
    private val controllerLayout = viewHolder?.playerControllerLayout
    private val mediaLayout = viewHolder?.layoutMedia
    private var layoutHelper: MediaLayoutHelper? = null

    /**
     * Passed to calcMediaLayout on every layout pass and never changed here.
     */
    private var liveMode: ILiveActivity.LiveMode? = ILiveActivity.LiveMode.FTVideoPal

    /**
     * Binds the helper to the content layout before any updateLayout call can use it.
     */
    init {
        layoutHelper = MediaLayoutHelper()
        layoutHelper?.setLayout(viewHolder?.layoutContent)
    }

    /**
     * Posted to the main thread. The new view bounds are paired with the player's current video
     * size, and player is read when the task runs, so a release in between skips the update.
     */
    private val mLayoutChangeListener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
        MainThreadExecutor.post(Runnable {
            player?.run {
                MoLiveLog.d("UDPPlayer", "播放器布局变化: mLayoutChangeListener: $videoWidth, $videoHeight")
                windowContainer?.updateVideoRect(videoWidth, videoHeight, Rect(left, top, right, bottom))
            }
        })
    }

    private val seiCallback = object : PositionSyncBase() {
        override fun onPositionChanged(enabled: Boolean, seiInfo: OnlineMediaPosition) {
            // Reports only when both info and its cuids list are present.
            if (seiInfo.info != null && seiInfo.info.cuids != null) {

                listener?.onCuidsChanged(enabled, seiInfo.info.cuids)
            }
        }

        // A position counts as valid only when SeiUtil reports type 22.
        override fun isValidPosition(seiInfo: OnlineMediaPosition): Boolean {
            return SeiUtil.getPositionType(seiInfo) == 22
        }

        // A position counts as changed when comparePosition says the old and new positions differ.
        override fun isPositionChanged(oldSeiInfo: OnlineMediaPosition, newSeiInfo: OnlineMediaPosition): Boolean {
            return !SeiUtil.comparePosition(oldSeiInfo, newSeiInfo)
        }
    }

    /**
     * Passes every SEI JSON string from the player to seiCallback.onSeiReceived.
     */
    private val jsonCallback: (String?) -> Unit = { json -> seiCallback.onSeiReceived(json) }
    /**
     * Recalculates the layout each time the DecoratePlayer swaps its raw player.
     */
    private val rawPlayerChangeListener = DecoratePlayer.OnRawPlayerChangeListener { updateLayout() }

    private val seiTypeChangeListener = object : IjkLivePlayer.IjkSeiListener {
        override fun onSeiTypeChange(seiType: Int) {
            MainThreadExecutor.post(Runnable {
                if (player == null) {
                    return@Runnable
                }
                // Pull types 100 and 101 get their own branch: a supported SEI type only needs a
                // relayout. Otherwise the player goes through ConnectPlayerFactory with pull type
                // 0 and restarts with its previous PlayerInfo. Other pull types only relayout.
                if (player?.pullType == 100 || player?.pullType == 101) {
                    MoLiveLog.d("UDPPlayer", "udp下行: onSeiTypeChange: $seiType")
                    if (UdpPlayerUtils.isSeiTypeSupported(seiType)) {
                        updateLayout()
                        return@Runnable
                    }
                    // Read before createPlayer, so the restart reuses the options the player
                    // already had.
                    val playOption = player?.playerInfo
                    ConnectPlayerFactory.createPlayer(mData.profile?.roomid, component?.activity, player, 0)
                    player?.startPlay(playOption)
                    return@Runnable
                }
                updateLayout()
            })
        }
    }

    /**
     * Null until setListener is called; until then, cuids changes are dropped.
     */
    private var listener: MicPositionListener? = null


    /**
     * 初始化 playerHelper
     */
    private fun initPlayerHelper() {
        // The helper is created once and reused by every later player, so players share a single
        // switch callback.
        if (playerHelper != null) return
        playerHelper = PlayerHelper(component, object : PlayerHelper.PlayerChangeCallback {
            // On a switch request, sets the new URL on the current PlayerInfo, runs the player
            // through the factory with the given pull type, restarts it with that info and
            // reattaches the helper. It does nothing when there is no player, PlayerInfo or
            // profile.
            override fun changePlayer(url: RoomPUrl?, pullType: Int) {
                MoLiveLog.d("UDPPlayer", "错误后请求服务器下发进行切换: changePlayer: $pullType")
                player?.run {
                    if (playerInfo != null && mData.profile != null) {
                        playerInfo?.run {
                            setRoomPUrl(url)
                            ConnectPlayerFactory.createPlayer(mData.profile?.roomid, component?.activity, player, pullType)
                            player?.startPlay(this)
                            player?.setPlayerHelper(playerHelper)
                        }
                    }
                }
            }
        })
    }

    /**
     * 重新构建 player
     */
    private fun rebuildPlayer() {
        // A new player is set up only when none exists or its pull type differs from the resolved
        // one. After startPlay's release, player is null, so this branch always runs there.
        if (player == null || player?.pullType != resolvePullType()) {
            setupPlayer(resolvePullType())
            // Stops before any controller work when setupPlayer produced no player.
            player ?: return
        }
        player?.run {
            if (rawPlayer != null && rawPlayer is IjkPlayer) {
                (rawPlayer as IjkPlayer).setJsonDateCallback()
            }
        }
        // After releasePlayer the controller is null, so a new one is created and added full-size;
        // a live controller is only reset.
        if (playerController == null) {
            playerController = PhoneLivePlayerController(component?.activity)
            controllerLayout?.addView(playerController, ViewGroup.LayoutParams(-1, -1))
        } else {
            playerController?.reset()
        }
        player?.run {
            playerController?.let { setController(it) }
        }

        updateLayout()
    }

    /**
     * 获取拉流的 PullType
     */
    private fun resolvePullType(): Int {
        // Resolution order: a nonzero pull type for the first URL from UdpPlayerUtils; then the
        // pull type of an online player PlayerManager holds for this roomid; then 0 if the profile
        // has agora data, else -1. Example: no URLs, no managed player and agora set gives 0.
        mData.profile?.run {
            if (urls != null && urls.isNotEmpty()) {
                val urlsEntity: RoomProfile.DataEntity.UrlsEntity? = if (mData.profile != null && urls != null) this.urls[0] else null
                val type = UdpPlayerUtils.getPullType(mData.profile, urlsEntity)
                if (type != 0) {
                    return type
                }
            }
        }

        var pullType = -1
        var xIsOnline = false
        if (PlayerManager.getInstance().getPlayer(mData.profile?.roomid) != null) {
            pullType = PlayerManager.getInstance().getPlayer(mData.profile?.roomid).pullType
            xIsOnline = PlayerManager.getInstance().getPlayer(mData.profile?.roomid).isOnline
        }
        // A pull type cached in PlayerManager is used only while that player is online.
        if (pullType != -1 && xIsOnline) {
            return pullType
        }
        return if (mData.profile?.agora == null) -1 else 0
    }

    /**
     * 开始播放
     */
    fun startPlay() {
        // Runs on the main thread and does nothing when the profile is null.
        MainThreadExecutor.post(Runnable {
            mData.profile?.run {
                val info = PlayerInfo()
                info.setAgora(agora)
                info.setProfile(mData.profile)
                // Only the first URL entry is used; an empty or null list gives a null entry.
                info.setUrlsEntity(if (urls != null && urls.isNotEmpty()) urls[0] else null)
                info.roomId = roomid
                info.extra = ""
                info.isPreload = false
                info.isLinkPlay = true
                info.isFtPlay = true
                // The timestamp is whole seconds as text; for example, 12345678 ms becomes
                // "12345".
                info.timestamp = (System.currentTimeMillis() / 1000).toString() + ""
                // Releasing first makes rebuildPlayer set up a new player and controller.
                releasePlayer()
                rebuildPlayer()
                player?.run {
                    startPlay(info)
                }

            }
        })
    }

    /**
     * 设置 player
     *
     */
    fun setupPlayer(pullType: Int) {
        // A player handed out by QuickFlipHelper takes precedence and is kept whatever its pull
        // type; the factory is used only when none is available.
        player = QuickFlipHelper.getInstance().takeoutQuickFlipPlayer()
        if (player == null) {
            player = ConnectPlayerFactory.createPlayer(mData.profile?.roomid, component?.activity, player, pullType)
        }
        initPlayerHelper()
        player?.setPlayerHelper(playerHelper)

        // Without a raw player it shows a toast and returns before listeners are registered or the
        // view is mounted, but player stays assigned.
        if (player?.rawPlayer == null) {
            Toaster.show("获取播放器异常")
            return
        }
        player?.run {
            if (rawPlayer is IjkPlayer || rawPlayer is SdkPlayer) {
                // The player hash is registered only for Ijk or Sdk raw players.
                MediaInfoManager.getInstance().setPlayerHashCode(rawPlayer?.hashCode() ?: 0)
            }
            setDisplayMode(3)
            setRenderMode(ILivePlayer.RenderMode.SurfaceView)
            setOnVideoViewLayoutChangeListener(mLayoutChangeListener)
            registerOnRawPlayerChangeListener(rawPlayerChangeListener)
            addJsonDataCallback(FunctionCallback(jsonCallback))
            setOnSeiTypeChangeListener(seiTypeChangeListener)

            // When an Ijk player already has a rect with positive width, the window container
            // starts from that rect and does not wait for a layout change.
            if (rawPlayer is IjkPlayer && playerRect != null && playerRect.width() > 0) {
                windowContainer?.updateVideoRect(videoWidth, videoHeight, playerRect)
            }

            // The view is detached from any previous parent before being inserted at index 0 of
            // mediaLayout; Android rejects adding a view that still has a parent.
            val parent = (player as? View)?.parent as? ViewGroup
            parent?.removeView(player as? View)
            mediaLayout?.addView(player as? View, 0, ViewGroup.LayoutParams(-1, -1))
            // During rebuildPlayer this is still the old or a null controller; rebuildPlayer sets
            // the new one after creating it.
            playerController?.let { setController(it) }
        }
    }

    fun setListener(listener: MicPositionListener) {
        this.listener = listener
    }

    /**
     * 更新 layout
     */
    fun updateLayout() {
        // Without a player, the layout is left unchanged.
        player ?: return
        layoutHelper?.let {

            // rtype and link_model fall back to 0 when the profile or field is missing.
            val info = it.calcMediaLayout(player as ILayoutPlayer?, mData.profile, liveMode,
                    mData.profile?.rtype ?: 0, mData.profile?.link_model ?: 0, null)
            info?.run {
                mediaLayout?.visibility = View.VISIBLE
                val params = FrameLayout.LayoutParams(containerLayout.width(), containerLayout.height())
                // In landscape, with container layout type 1, the media layout is centred;
                // otherwise it is placed by margins taken from the container rect.
                if (DisplayUtil.isLandscape(mediaLayout?.context) && 1 == containerLayoutType) {
                    params.gravity = Gravity.CENTER
                } else {
                    params.leftMargin = containerLayout.left
                    params.topMargin = containerLayout.top
                }
                mediaLayout?.layoutParams = params
                // The window container gets the SEI rect before its refresh, so the refresh lays
                // out against the new rect.
                windowContainer?.setVirtualSeiRect(seiLayout)
                windowContainer?.refreshLayout()
                player?.setCustomLayout2(customPlayerLayout)
            }
        }
    }

    /**
     * 继续播放
     */
    fun resumePlay() {
        // Resumes with the player's own PlayerInfo and attaches the raw player to PlayerManager
        // again.
        player?.run {
            resumePlay(playerInfo)
            PlayerManager.getInstance().attachPlayer(rawPlayer)
        }

    }

    /**
     * 播放器释放
     */
    fun releasePlayer() {
        // The controller goes first, then the player view and every callback and listener are
        // detached before release, so no callback set here is still registered when release runs.
        playerController?.release()
        controllerLayout?.removeView(playerController)
        playerController = null
        player?.run {
            mediaLayout?.removeView(player as? View?)
            clearCallbacks()
            setOnVideoViewLayoutChangeListener(null)
            registerOnRawPlayerChangeListener(null)
            setOnSeiTypeChangeListener(null)
            setController(null)
            release()
            // With player null, updateLayout, resumePlay and the posted listeners do nothing until
            // the next startPlay.
            player = null
        }

    }

    /**
     * Same teardown as releasePlayer.
     */
    fun destroy() {
        releasePlayer()
    }

    /**
     * True before the first startPlay and after releasePlayer or destroy.
     */
    fun isPlayerNull(): Boolean {
        return player == null
    }

    /**
     * cuids 回调接口
     */
    interface MicPositionListener {
        /**
         * beauty receives the enabled flag from onPositionChanged, together with the non-null
         * cuids list.
         */
        fun onCuidsChanged(beauty: Boolean, list: List<OnlineMediaPosition.HasBean>)
    }
}
