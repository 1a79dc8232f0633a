/*
 * Runs one live room screen from its launch intent to teardown. onCreate reads the room id and
 * source into liveData and sends four room requests at once. Each Loaded callback stores its part
 * in liveData and counts down a shared counter, and the callback that brings the counter to zero
 * calls startRoom. startRoom asks the anchor or audience factories in order, starts the controller
 * that onModeJudged stored, and then broadcasts the loaded parts through CmpDispatcher. Later
 * lifecycle callbacks go to the components and the controller, and onDestroy stops the controller
 * and drops it.
 */
package com.talvetra.molive.gui.activities.live.base

import android.content.res.Configuration
import android.os.Bundle
import com.talvetra.framework.base.BaseActivity
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.molive.api.ResponseCallback
import com.talvetra.molive.api.RoomProfileExtRequest
import com.talvetra.molive.api.RoomProfileLinkRequest
import com.talvetra.molive.api.RoomProfileRequest
import com.talvetra.molive.api.RoomSettingsRequest
import com.talvetra.molive.common.component.common.dispatcher.CmpDispatcher
import com.talvetra.molive.connect.common.anchor.BaseAnchorControllerFactory
import com.talvetra.molive.connect.common.anchor.ModeJudgerEventListener
import com.talvetra.molive.connect.common.audience.AudienceModeListener
import com.talvetra.molive.connect.common.audience.BaseAudienceControllerFactory
import com.talvetra.molive.foundation.permission.PermissionManager
import com.talvetra.molive.gui.activities.live.component.common.activity.event.OnActivityConfigurationChangedEvent
import com.talvetra.molive.gui.activities.live.component.common.activity.event.OnActivityResumeEvent
import com.talvetra.molive.gui.activities.live.component.common.activity.event.OnActivityStartEvent
import com.talvetra.molive.gui.activities.live.component.common.live.call.OnCanFinishOrderCall
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnFirstInitProfileEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileExtEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileLinkEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitSettingsEvent
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.sdk.R
import com.talvetra.molive.social.live.component.cloudgame.anchor.CloudGameAnchorControllerFactory
import com.talvetra.molive.social.live.component.cloudgame.audience.CloudGameAudienceControllerFactory
import com.talvetra.molive.social.live.component.ftPalV2.controller.PalAudienceFactory
import com.talvetra.molive.social.live.component.ftPalV2.controller.PalControllerFactory
import com.talvetra.molive.social.radio.controller.RadioAnchorControllerFactory
import com.talvetra.molive.social.radio.controller.RadioAudienceControllerFactory

/**
 * The live room screen. Opened with a room id (KEY_ROOM_ID; KEY_ANCHOR when this user publishes
 * the room), it loads the room (profile, link, extra profile, settings), asks the room kinds'
 * controller factories in turn which controller the room needs, starts that one on the room's
 * views and hands the room's events to the room's components (CmpDispatcher).
 */
open class LiveActivity : BaseActivity(), ILiveActivity, ModeJudgerEventListener, AudienceModeListener {
    /**
     * Shared with components through getLiveData; the Loaded callbacks fill it before startRoom
     * reads it.
     */
    private val liveData = LiveData()
    /**
     * Built in onCreate right after setContentView, so it wraps the inflated layout; reading it
     * before onCreate throws, as any unset lateinit does.
     */
    lateinit var viewHolder: PhoneLiveViewHolder
        private set
    /**
     * Only onModeJudged sets this, and onDestroy clears it. It stays null until then, so the
     * lifecycle methods reach it through safe calls.
     */
    var controller: AbsLiveController? = null
        private set

    /** The controller factories of the rooms an anchor publishes, asked in this order. */
    private fun anchorFactories(): List<BaseAnchorControllerFactory<*>> =
        listOf(PalControllerFactory(this), CloudGameAnchorControllerFactory(this), RadioAnchorControllerFactory(this))

    /** The controller factories of the rooms a viewer watches, asked in this order. */
    private fun audienceFactories(): List<BaseAudienceControllerFactory<*>> =
        listOf(PalAudienceFactory(this), CloudGameAudienceControllerFactory(this), RadioAudienceControllerFactory(this))

    /**
     * The room id and src come straight from the launching intent, and either is null if its extra
     * is absent; loadRoom passes them to the requests unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hani_activity_live)
        viewHolder = PhoneLiveViewHolder(window.decorView)
        liveData.roomId = intent.getStringExtra(KEY_ROOM_ID)
        liveData.src = intent.getStringExtra(KEY_SRC)
        loadRoom()
    }

    /**
     * All four requests go out at once and share the counter left. Each finishing callback
     * decrements it, and only the one that reaches zero calls startRoom, so the room starts once,
     * after the slowest answer.
     */
    private fun loadRoom() {
        val roomId = liveData.roomId
        // Must equal the number of requests posted below, or startRoom runs too early or at the
        // wrong count.
        var left = 4
        // Example: the answers finish in the order settings, profile, ext, link; left goes 3, 2,
        // 1, 0, and startRoom runs from the link callback.
        val loaded = { if (--left == 0) startRoom() }
        RoomProfileRequest(roomId, liveData.src).post(Loaded(loaded) { liveData.profile = it.data })
        RoomProfileLinkRequest(roomId).post(Loaded(loaded) { liveData.profileLink = it.data })
        RoomProfileExtRequest(roomId).post(Loaded(loaded) { liveData.profileExt = it.data })
        RoomSettingsRequest(roomId).post(Loaded(loaded) { liveData.settings = it.data })
    }

    /**
     * The checks come first: a finishing screen does nothing. A missing profile ends the room with
     * a toast, because the start events below need it. Link, ext and settings may be missing.
     */
    private fun startRoom() {
        if (isFinishing) {
            return
        }
        if (liveData.profile == null) {
            Toaster.showById(R.string.hani_live_room_load_failed)
            finish()
            return
        }
        // any stops at the first factory whose judge returns non-null, so factory order decides
        // which room kind wins. The controller is then read from the field that onModeJudged sets,
        // not from judge's result.
        if (intent.getBooleanExtra(KEY_ANCHOR, false)) {
            anchorFactories().any { it.judge(this) != null }
        } else {
            audienceFactories().any { it.judge(this) != null }
        }
        // Null here means onModeJudged was never called, so the screen shows the unsupported-room
        // toast and closes.
        val picked = controller
        if (picked == null) {
            Toaster.showById(R.string.hani_live_room_unsupported)
            finish()
            return
        }
        // The controller starts on the views before any init event goes out to the components.
        picked.start(viewHolder)
        val dispatcher = CmpDispatcher.getInstance()
        // The first-profile event pairs the intent's original source with src. The optional parts
        // follow only when they loaded, and settings also reach the controller through
        // onInitSettings.
        dispatcher.sendEvent(OnFirstInitProfileEvent(intent.getStringExtra(KEY_ORIGIN_SRC), liveData.src, liveData.profile))
        dispatcher.sendEvent(OnInitProfileEvent(liveData.profile))
        liveData.profileExt?.let { dispatcher.sendEvent(OnInitProfileExtEvent(it)) }
        liveData.settings?.let {
            dispatcher.sendEvent(OnInitSettingsEvent(it))
            picked.onInitSettings()
        }
        liveData.profileLink?.let { dispatcher.sendEvent(OnInitProfileLinkEvent(it)) }
    }

    override fun onModeJudged(controller: AbsLiveController) {
        this.controller = controller
    }

    override fun getNomalActivity() = this

    override fun getLiveData() = liveData

    private val permissions by lazy { PermissionManager(this) }

    override fun getPermissionManager() = permissions

    override fun onStart() {
        super.onStart()
        CmpDispatcher.getInstance().sendEvent(OnActivityStartEvent())
    }

    /**
     * Components hear the resume before the controller does; onPause reverses this and tells the
     * controller first, before super.
     */
    override fun onResume() {
        super.onResume()
        CmpDispatcher.getInstance().sendEvent(OnActivityResumeEvent())
        controller?.onActivityResume()
    }

    override fun onPause() {
        controller?.onActivityPause()
        super.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CmpDispatcher.getInstance().sendEvent(OnActivityConfigurationChangedEvent())
    }

    /** A component that answers false holds the room open (it shows its own way out). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Only an explicit false holds the room open; true or a null answer lets the back press
        // through.
        if (CmpDispatcher.getInstance().sendOrderCall(OnCanFinishOrderCall()) != false) {
            super.onBackPressed()
        }
    }

    /**
     * Stops the controller before super.onDestroy and clears the field, so later calls find no
     * controller.
     */
    override fun onDestroy() {
        controller?.stop()
        controller = null
        super.onDestroy()
    }

    /** Keeps a loaded part of the room; every answer, loaded or not, counts toward the start. */
    private class Loaded<T>(private val done: () -> Unit, private val keep: (T) -> Unit) : ResponseCallback<T>() {
        /**
         * A null bean is not kept, so that part stays null in liveData and startRoom skips its
         * event.
         */
        override fun onSuccess(bean: T?) {
            if (bean != null) {
                keep(bean)
            }
        }

        /**
         * done is the shared countdown lambda from loadRoom.
         */
        override fun onFinish() {
            done()
        }
    }

    /**
     * The intent extra keys. KEY_ANCHOR defaults to false, so a launch without it opens the room
     * as a viewer.
     */
    companion object {
        const val KEY_ROOM_ID = "roomid"
        const val KEY_SRC = "src"
        const val KEY_ORIGIN_SRC = "origin_src"
        const val KEY_ANCHOR = "anchor"
    }
}
