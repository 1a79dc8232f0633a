package com.talvetra.momo.mk.bridge

/**
 * The bridge between a mini-app (MK) page and the app: the params the page set, by name.
 */
class MkBridge(private val params: Map<String, String>) {
    fun getParam(key: String): String? = params[key]
}
