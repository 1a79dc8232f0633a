/*
 * Declares logging hooks for objects, messages and errors, plus a video-chat event poster taking
 * click time and position.
 */
package com.talvetra.android.router.momo.util

interface LogRouter {
    fun logObject(o: Any?)
    fun logMessage(s: String?)
    fun logError(s: String?)
    fun postVideoChatEvent(action: String?, scene: String?, status: String?,
                           buttoninfo: String?, clickTime: Int, position: String?)
}
