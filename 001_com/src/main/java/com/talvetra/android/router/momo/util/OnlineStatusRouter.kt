/*
 * Declares a read-only online status code and a builder for live-action strings.
 */
package com.talvetra.android.router.momo.util

interface OnlineStatusRouter {

    val onlineStatus:Int

    fun  getLiveAction( action: String, type: String):String

    companion object Holder
}
