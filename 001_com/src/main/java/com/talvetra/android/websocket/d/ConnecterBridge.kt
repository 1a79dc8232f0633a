/*
 * A WebViewDispatcher of ConnectSession for any connecter; AbstractStandConnecter creates one
 * whenever handlerCallback is read.
 */
package com.talvetra.android.websocket.d

import com.talvetra.android.websocket.base.BaseWebSocketConnecter
import com.talvetra.android.websocket.base.WebViewDispatcher

open class ConnecterBridge(private val webSocketConnecter: BaseWebSocketConnecter<*,*>)  : WebViewDispatcher<ConnectSession > (webSocketConnecter) {

}
