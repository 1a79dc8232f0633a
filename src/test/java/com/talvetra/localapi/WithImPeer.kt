package com.talvetra.localapi

import android.content.Context
import com.talvetra.android.router.fundamental.IMJHandler
import com.talvetra.android.router.fundamental.IMJHandlerImpl
import info.xudshen.android.appasm.AppAssembler

/** Runs [block] with the app's IM pointed at a local IM peer; the IM and the peer stop after it. */
fun withImPeer(app: Context, block: (peer: LocalImPeer, im: IMJHandler) -> Unit) {
    val peer = LocalImPeer()
    System.setProperty(IMJHandlerImpl.ADDRESS_PROPERTY, "127.0.0.1:${peer.port}")
    val im = AppAssembler.getService(IMJHandler::class.java).apply { init(app) }
    try {
        block(peer, im)
    } finally {
        im.stop()
        peer.stop()
        System.clearProperty(IMJHandlerImpl.ADDRESS_PROPERTY)
    }
}
