package com.talvetra.momo.router

/**
 * Whose profile to open and where the visit comes from.
 */
class ProfileParam(val momoid: String) {
    internal var from: String? = null
    internal var source: String? = null

    fun setFrom(from: String?): ProfileParam {
        this.from = from
        return this
    }

    fun setSource(source: String?): ProfileParam {
        this.source = source
        return this
    }
}
