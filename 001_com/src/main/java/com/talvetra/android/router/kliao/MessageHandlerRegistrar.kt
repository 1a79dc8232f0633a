/*
 * Declares a contract for registering an IM message handler under a namespace string.
 */
package com.talvetra.android.router.kliao

import com.talvetra.im.IMessageHandler

interface MessageHandlerRegistrar {

    fun register(namespace: String, handler: IMessageHandler)

    companion object
}
