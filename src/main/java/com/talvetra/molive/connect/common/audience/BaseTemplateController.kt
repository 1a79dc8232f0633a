package com.talvetra.molive.connect.common.audience

import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.connect.common.ILiveWindowUser
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.foundation.lifecycle.LinkCallback
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.base.LiveActivity
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.livesdk.config.LiveConfig
import com.talvetra.molive.livesdk.layouter.audience.base.AudienceLayouterBase
import com.talvetra.molive.mediasdk.template.SdkMasterTemplate
import com.talvetra.molive.mediasdk.template.TemplateBuilder
import com.talvetra.molive.mediasdk.wrapper.Publisher

/**
 * A room component that runs the anchor's template: attached to the live screen, it makes its
 * window view on the room's window container, a publisher on the room's pusher, and builds its
 * template (config, layout) before handing it to onTemplateCreated; detached,
 * it ends (onDestroy) and stops pushing unless the push outlives the room (isRetainedOnExit).
 */
abstract class BaseTemplateController<T : SdkMasterTemplate<*>, V : ILiveWindowUser, L, C : LiveConfig> :
    AbsComponent<V>(), LinkCallback {
    private var template: T? = null
    private var publisher: Publisher? = null

    fun getTemplate(): T? = template

    fun getPublisher(): Publisher? = publisher

    fun getLiveActivity(): ILiveActivity? = activity as? ILiveActivity

    fun getViewHolder(): PhoneLiveViewHolder? = (activity as? LiveActivity)?.viewHolder

    fun getProfile(): RoomProfile.DataEntity? = getLiveActivity()?.liveData?.profile

    override fun onAttach() {
        val holder = getViewHolder() ?: return
        view = createWindowView(holder.windowContainerView)
        publisher = Publisher(holder.publishView)
        val builder = TemplateBuilder<L, T, C>(createTemplateBase())
            .setLayouter(createLayouter())
            .setConfig(createLiveDataConfig())
            .setPublisher(publisher)
        setupLayout(builder)
        template = builder.build()
        onTemplateCreated(template)
    }

    override fun onDetach() {
        onDestroy()
    }

    open fun onTemplateCreated(template: T?) {}

    open fun setupLayout(templateBuilder: TemplateBuilder<L, T, C>) {}

    abstract fun createWindowView(windowContainerView: WindowContainerView): V

    abstract fun createConnectConfig(): ConnectConfig

    abstract fun createLayouter(): L

    abstract fun isRetainedOnExit(): Boolean

    abstract fun createAudienceLayouter(): AudienceLayouterBase<C>

    abstract fun createLiveDataConfig(): C

    abstract fun createTemplateBase(): T

    open fun onDestroy() {
        if (!isRetainedOnExit()) {
            publisher?.stopPublish()
        }
    }
}
