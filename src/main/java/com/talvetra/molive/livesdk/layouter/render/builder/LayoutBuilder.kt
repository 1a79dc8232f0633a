package com.talvetra.molive.livesdk.layouter.render.builder

import com.talvetra.molive.livesdk.layouter.core.base.BaseLayouter

/** Makes the layouter of a template's (T) linked users' windows. */
interface LayoutBuilder<T> {
    fun build(template: T?): BaseLayouter
}
