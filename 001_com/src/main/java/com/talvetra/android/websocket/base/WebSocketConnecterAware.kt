/*
 * Lets an object be handed the connecter it should work with.
 */
package com.talvetra.android.websocket.base

interface WebSocketConnecterAware {

    fun bindConnecter(connecter: BaseWebSocketConnecter<*,*>)
}
