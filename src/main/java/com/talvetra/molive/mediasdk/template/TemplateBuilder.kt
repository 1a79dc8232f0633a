package com.talvetra.molive.mediasdk.template

import android.graphics.Rect
import com.talvetra.molive.livesdk.config.LiveConfig
import com.talvetra.molive.livesdk.layouter.core.base.BaseLayouter
import com.talvetra.molive.livesdk.layouter.manager.LayoutManager
import com.talvetra.molive.mediasdk.wrapper.Publisher

/**
 * Builds an anchor's template: its config and publisher, its layout (L) on the screen rect the
 * rect provider fits, and the layouter of the viewers' windows.
 */
class TemplateBuilder<L, T : SdkMasterTemplate<*>, C : LiveConfig>(private val template: T) {
    private var layouter: L? = null
    private var config: C? = null
    private var publisher: Publisher? = null
    private var rectProvider: ScreenRectProvider? = null
    var audienceLayouter: BaseLayouter? = null
        private set

    fun setLayouter(layouter: L) = apply { this.layouter = layouter }

    fun setConfig(config: C) = apply { this.config = config }

    fun setPublisher(publisher: Publisher?) = apply { this.publisher = publisher }

    fun setAudienceLayouter(layouter: BaseLayouter) = apply { audienceLayouter = layouter }

    fun setRectProvider(provider: ScreenRectProvider) = apply { rectProvider = provider }

    fun build(): T {
        template.bind(config, publisher)
        rectProvider?.let { provider ->
            val rect = provider.fitRect(Rect())
            template.screenRect = rect
            (layouter as? LayoutManager)?.setScreenRect(rect)
        }
        return template
    }
}
