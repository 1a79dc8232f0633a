/*
 * Holds the state its subclasses share: the publish view and link view made in onAttach, the
 * template a subclass stores through setTemplate, and a room config made once. The activity, view
 * holder and profile are read from the component's activity on each call, so they are null when
 * that activity is not a live one; in that case onAttach makes nothing.
 */
package com.talvetra.molive.connect.common.audience

import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.common.component.common.evet.annotation.OnCmpEvent
import com.talvetra.molive.connect.common.ILiveWindowUser
import com.talvetra.molive.connect.common.LinkController
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.foundation.lifecycle.LinkCallback
import com.talvetra.molive.foundation.log.Logger
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.base.LiveActivity
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileEvent
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.livesdk.factory.TemplateCallback
import com.talvetra.molive.livesdk.factory.TemplateFactory
import com.talvetra.molive.livesdk.factory.TemplateParams
import com.talvetra.molive.livesdk.layouter.base.BaseLayouter
import com.talvetra.molive.livesdk.template.base.BaseTemplate
import com.talvetra.molive.media.publish.PipelinePhoneLivePublishView

/**
 * A room component that runs a link template (T) on the room's pusher: attached to the live
 * screen it makes its link view (V) on the window container; the loaded profile goes to
 * onRoomProfileReceived, where the subclass builds its template through a template factory;
 * detached, it is released.
 */
abstract class BaseLinkPresenter<T : BaseTemplate, V : ILiveWindowUser, L> : AbsComponent<V>(), LinkCallback {
    private var template: T? = null
    private var publishView: PipelinePhoneLivePublishView? = null
    /**
     * createLiveConfig runs on the first getLiveConfig call and its result is kept. NONE means no
     * locking: two threads reading it first at once could each call createLiveConfig.
     */
    private val roomConfig by lazy(LazyThreadSafetyMode.NONE) { createLiveConfig() }

    fun getLiveActivity(): ILiveActivity? = activity as? ILiveActivity

    /**
     * Null unless the activity is a LiveActivity, even when it is an ILiveActivity.
     */
    fun getViewHolder(): PhoneLiveViewHolder? = (activity as? LiveActivity)?.viewHolder

    fun getPublishView(): PipelinePhoneLivePublishView? = publishView

    fun getLiveConfig(): LiveConfig = roomConfig

    /**
     * Null until the activity's live data holds a profile.
     */
    fun getRoomProfile(): RoomProfile.DataEntity? = getLiveActivity()?.liveData?.profile

    fun getTemplate(): T? = template

    fun setTemplate(template: T?) {
        this.template = template
    }

    /** A template failure nobody handled. */
    fun getTemplateCallback(): TemplateCallback = TemplateCallback { code -> Logger.e("LinkPresenter", "template failed: $code") }

    open fun bindTemplateFactory(templateFactory: TemplateFactory<T, TemplateParams>) {}

    open fun onTemplateCreated() {}

    override fun onAttach() {
        // With no live view holder, publishView and view stay null on a first attach, so
        // getPublishView can return null.
        val holder = getViewHolder() ?: return
        // A new pipeline view wraps the holder's publish view on each attach.
        publishView = PipelinePhoneLivePublishView(holder.publishView)
        view = createLinkView(holder.windowContainerView)
    }

    /**
     * Only event data that is a RoomProfile.DataEntity reaches onRoomProfileReceived; any other
     * data is dropped.
     */
    @OnCmpEvent
    fun onInitProfile(event: OnInitProfileEvent) {
        (event.data as? RoomProfile.DataEntity)?.let { onRoomProfileReceived(it) }
    }

    /**
     * Detaching only calls release, which does nothing unless a subclass overrides it; template
     * and publishView are not cleared here.
     */
    override fun onDetach() {
        release()
    }

    open fun release() {}

    abstract fun createLinkView(windowContainerView: WindowContainerView): V

    abstract fun createLinkController(containerView: WindowContainerView): LinkController

    abstract fun createLayout(): L

    abstract fun createLiveConfig(): LiveConfig

    abstract fun onRoomProfileReceived(roomProfileData: RoomProfile.DataEntity)

    abstract fun createLayouter(): BaseLayouter

    abstract fun createTemplateBase(): BaseTemplate

    abstract fun createTemplate(): T
}
