package com.talvetra.molive.livesdk.template.base

import com.talvetra.molive.livesdk.factory.TemplateParams

/** A link presenter's template: made by a template factory, which hands it its params. */
abstract class BaseTemplate {
    private var params: TemplateParams? = null

    open fun setParams(params: TemplateParams) {
        this.params = params
    }

    fun getParams(): TemplateParams? = params
}
