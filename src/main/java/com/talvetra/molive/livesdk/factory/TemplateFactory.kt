package com.talvetra.molive.livesdk.factory

import com.talvetra.molive.livesdk.layouter.core.base.BaseLayouter

/** Makes a link presenter's template (T) with its params (P). */
interface TemplateFactory<T, P> {
    fun setLayouter(layouter: BaseLayouter)

    fun setTemplate(template: T)

    fun create(): T
}
