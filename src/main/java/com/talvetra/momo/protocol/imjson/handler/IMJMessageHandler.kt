package com.talvetra.momo.protocol.imjson.handler

import android.content.Context
import com.talvetra.android.router.fundamental.IMJHandler
import com.talvetra.im.IMessageHandler

/** A handler of the IM's packets, made for the IM it serves. */
abstract class IMJMessageHandler(val handlerContext: HandlerContext) : IMessageHandler {
    /** What a handler is made with: the IM and the app's context. */
    class HandlerContext(val imjHandler: IMJHandler, val context: Context)
}
