/*
 * Collects a config, publisher, layouter and rect provider; build binds the first two into the
 * template given at construction and returns that same instance.
 */
package com.talvetra.molive.mediasdk.template

import android.graphics.Rect
import com.talvetra.molive.livesdk.config.LiveConfig
import com.talvetra.molive.livesdk.layouter.manager.LayoutManager
import com.talvetra.molive.mediasdk.wrapper.Publisher

/**
 * Builds an anchor's template: its config and publisher, and its layout (L) on the screen rect the
 * rect provider fits.
 */
class TemplateBuilder<L, T : SdkMasterTemplate<*>, C : LiveConfig>(private val template: T) {
    private var layouter: L? = null
    private var config: C? = null
    private var publisher: Publisher? = null
    private var rectProvider: ScreenRectProvider? = null

    fun setLayouter(layouter: L) = apply { this.layouter = layouter }

    fun setConfig(config: C) = apply { this.config = config }

    fun setPublisher(publisher: Publisher?) = apply { this.publisher = publisher }

    fun setRectProvider(provider: ScreenRectProvider) = apply { rectProvider = provider }

    fun build(): T {
        // Binds even a null config or publisher, replacing whatever the template held before.
        template.bind(config, publisher)
        // The screen rect is set only when a provider was given and the layouter is a
        // LayoutManager; fitRect receives an empty Rect to fit.
        rectProvider?.let { provider ->
            (layouter as? LayoutManager)?.setScreenRect(provider.fitRect(Rect()))
        }
        return template
    }
}
