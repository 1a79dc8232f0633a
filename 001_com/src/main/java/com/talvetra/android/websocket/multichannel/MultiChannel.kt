/*
 * Represents one logical channel on the shared MultiConnecter. When the authenticated bar type
 * differs from its configured one, it registers its key as a bar type, and it unregisters that key
 * on close. Incoming data is passed to the web view callback.
 */
package com.talvetra.android.websocket.multichannel

import android.text.TextUtils
import com.talvetra.android.websocket.base.AbstractWebViewHandler
import com.talvetra.android.websocket.base.BaseChannel
import com.talvetra.android.websocket.config.WebConnectConfig

class MultiChannel(
    private val wsConnecter: MultiConnecter, val wsConnectConfig: WebConnectConfig, callback: AbstractWebViewHandler?
) :
    BaseChannel(wsConnecter, wsConnectConfig, callback) {

    /**
     * 认证后的bartype是否和登录type匹配
     */
    private var isAuthMatched = false

    private fun registerBarType(barType: String?) {
        wsConnecter.sendBarTypeMessage(barType, true)
    }

    private fun unregisterBarType(barType: String?) {
        wsConnecter.sendBarTypeMessage(barType, false)
    }

    /**
     * Example: config bar type "A" with auth bar "A" only sets isAuthMatched; auth bar "B" or null
     * sends a register request for key instead.
     */
    fun checkAuthBar(authBarType: String?) {
        if (!TextUtils.equals(wsConnectConfig.getBarType(), authBarType)) {
            registerBarType(key)
        } else {
            isAuthMatched = true
        }
    }

    /**
     * Messages are dropped when no callback is set.
     */
    fun dispatchMessage(messageData: String?) {
        val callback: AbstractWebViewHandler? = this.callback
        if (callback != null) {
            callback.onReceiveMsg(messageData)
        }
    }

    override fun close() {
        super.close()
        // Runs after the base close and is posted to the connecter's handler rather than sent
        // directly.
        unregisterBarType(key)
    }
}
