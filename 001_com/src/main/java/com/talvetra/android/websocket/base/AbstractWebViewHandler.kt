/*
 * Binds one channel session to a message target and gates outgoing messages on an opened flag:
 * onConnected sets the flag, and onClosed and reset clear it. sendMessage forwards only while the
 * flag is set and hasTarget holds, and subclasses supply the target check and the handling of
 * incoming text.
 */
package com.talvetra.android.websocket.base

import com.talvetra.android.websocket.logger.WSAction
import com.talvetra.android.websocket.logger.WSLoggerType

abstract class AbstractWebViewHandler {

    private var session: BaseChannel? = null
    private var opened = false

    /**
     * Null until a session is set.
     */
    open val url: String?
        get() = session?.let {
            return@let it.getConnecterName()
        }

    open fun onClosed(code: Int, reason: String?) {
        opened = false
    }

    abstract fun onReceiveMsg(msg: String?)

    /*
     * 设置这个channel的socket connecter
     */
    open fun setSession(session: BaseChannel?) {
        this.session = session
    }

    open fun onConnected() {
        opened = true
    }

    /**
     * 发送消息
     */
    open fun sendMessage(msg: String?) {
        if (hasTarget() && opened) {
            session?.sendMessage(msg)
        }
    }

    fun logRelease(msg: String) {
        session?.connecter?.let { c ->
            c.logger?.logAction(
                c.channelType, WSLoggerType.MESSAGER,
                WSAction.onWebViewRelease, msg
            )
        }
    }

    fun isOpened(): Boolean {
        return opened
    }

    open fun hasTarget(): Boolean {
        return true
    }

    /**
     * The flag drops before the session closes, so later sends are skipped.
     */
    open fun reset() {
        opened = false
        session?.close()
    }
}
