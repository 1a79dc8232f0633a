/*
 * A BaseChannel tied to an OkWebSocketConnecter, its WebConnectConfig and a WebView handler,
 * adding nothing to the base class.
 */
package com.talvetra.android.websocket.d

import com.talvetra.android.websocket.base.AbstractWebViewHandler
import com.talvetra.android.websocket.base.BaseChannel
import com.talvetra.android.websocket.config.WebConnectConfig

open class ConnectSession(private val wsConnecter: OkWebSocketConnecter, private val wsConnectConfig: WebConnectConfig, handler: AbstractWebViewHandler) :BaseChannel(wsConnecter, wsConnectConfig, handler) {

}
