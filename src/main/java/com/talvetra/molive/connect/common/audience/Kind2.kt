/*
 * Stores the activity, window container, player and view holder passed to initView, then builds
 * the room when the profile event arrives. initRoomProfile reads those stored fields, so if
 * initView has not run, nulls are passed on. The media template built there is kept and returned
 * by both getMediaTemplate and getMediaWrapper, which give the same object. It is released on
 * detach.
 */
package com.talvetra.molive.connect.common.audience

import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.common.component.common.evet.annotation.OnCmpEvent
import com.talvetra.molive.connect.common.ConnectView
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.foundation.lifecycle.LinkCallback
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileEvent
import com.talvetra.molive.gui.activities.live.player.DecoratePlayer
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.livesdk.core.BaseTemplate
import com.talvetra.molive.livesdk.layouter.manager.LayoutManager
import com.talvetra.molive.livesdk.layouter.render.builder.LayoutBuilder
import com.talvetra.molive.mediasdk.config.MediaSdkConfig
import com.talvetra.molive.mediasdk.template.MediaSdkTemplate

/**
 * A viewer's link room component: given the room's views (initView), it builds its room on the
 * loaded profile (initRoomProfile): the media template on the room's player with the layouter
 * its layout builder makes for the slaver template, the layout, and its view on the window
 * container; detached, it releases the room (onRelease).
 */
abstract class Kind2<C : MediaSdkConfig, MT : MediaSdkTemplate<C>, V : ConnectView, L : LayoutManager, S : BaseTemplate> :
    AbsComponent<V>(), LinkCallback {
    /** The room's layout: its layout manager. */
    class ConnectLayout(private val layoutManager: LayoutManager) {
        fun getLayoutManager(): LayoutManager = layoutManager
    }

    /**
     * Set only by initView; null until it runs.
     */
    private var liveActivity: ILiveActivity? = null
    private var viewHolder: PhoneLiveViewHolder? = null
    private var windowContainer: WindowContainerView? = null
    private var player: DecoratePlayer? = null
    private var mediaTemplate: MT? = null
    private var connectLayout: ConnectLayout? = null

    fun getLiveActivity(): ILiveActivity? = liveActivity

    fun getPhoneLiveViewHolder(): PhoneLiveViewHolder? = viewHolder

    fun getMediaTemplate(): MT? = mediaTemplate

    /** The media template, which plays the room (and floats when minimized). */
    fun getMediaWrapper(): MT? = mediaTemplate

    fun getConnectLayout(): ConnectLayout? = connectLayout

    /**
     * Only stores its arguments. The player stored here is the one onInitProfile later hands to
     * initRoomProfile.
     */
    open fun initView(activity: ILiveActivity?, view: WindowContainerView?, player: DecoratePlayer?, viewHolder: PhoneLiveViewHolder) {
        liveActivity = activity
        windowContainer = view
        this.player = player
        this.viewHolder = viewHolder
    }

    /**
     * Data that is not a RoomProfile.DataEntity is ignored.
     */
    @OnCmpEvent
    fun onInitProfile(event: OnInitProfileEvent) {
        (event.data as? RoomProfile.DataEntity)?.let { initRoomProfile(it, player) }
    }

    /**
     * The steps run in order: the view, then the layout, then the slaver template, which the
     * layout builder turns into the media template's layouter. The observer is registered before
     * start is called. The player argument, not the stored field, goes to start.
     */
    open fun initRoomProfile(roomProfileData: RoomProfile.DataEntity, player: DecoratePlayer?) {
        @Suppress("UNCHECKED_CAST")
        setView(createCommonView(windowContainer) as V)
        connectLayout = ConnectLayout(createLayoutManager())
        @Suppress("UNCHECKED_CAST")
        val slaver = createTemplate() as S?
        val template = createMediaTemplate()
        template.setLayouter(createLayoutBuilder().build(slaver))
        registerTemplateObserver(template)
        // Stored before start, so getMediaTemplate already returns it while start runs.
        mediaTemplate = template
        // start's Boolean result becomes the flag; the second argument is 0 on this path.
        onStatusChanged(template.start(player), 0)
    }

    open fun updateLinkData(dataEntity: RoomProfileLink.DataEntity) {}

    override fun onDetach() {
        onRelease()
    }

    /**
     * Does nothing when no media template was built. It does not clear the stored views, player or
     * layout.
     */
    open fun onRelease() {
        mediaTemplate?.release()
    }

    abstract fun createLayoutBuilder(): LayoutBuilder<S>

    abstract fun onStatusChanged(flag: Boolean, i: Int)

    abstract fun createLayout(): L

    abstract fun registerTemplateObserver(mediaSdkTemplate: MT?)

    abstract fun createAudienceView(view: WindowContainerView?): V

    abstract fun createTemplate(): BaseTemplate?

    abstract fun createMediaTemplate(): MT

    abstract fun createAudienceConfig(): AudienceConfig

    abstract fun createSlaverTemplate(): S

    abstract fun createLayoutManager(): LayoutManager

    abstract fun createCommonView(view: WindowContainerView?): ConnectView
}
