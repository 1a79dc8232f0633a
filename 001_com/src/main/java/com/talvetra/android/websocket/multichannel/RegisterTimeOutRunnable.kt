/*
 * A timeout that registerBarType posts for one bar type. Unless a success or an unregister cancels
 * it first, it logs registerBarTypeFail with code 1006 and reports the timeout to the connecter.
 */
package com.talvetra.android.websocket.multichannel

import com.talvetra.android.websocket.base.TaggedRunnable
import com.talvetra.android.websocket.logger.WSAction
import com.talvetra.android.websocket.logger.WSLoggerType

class RegisterTimeOutRunnable(
    private val wsConnecter: AbstractMultiChannelConnecter,
    private val barType: String?) : TaggedRunnable("RegisterTimeOut") {

    override fun run() {
        val logger = wsConnecter.logger
        if(logger != null){
            logger.logAction(wsConnecter.channelType,WSLoggerType.CONNECTER,WSAction.registerBarTypeFail,barType,wsConnecter.buildCloseJson(1006,"register timeout"))
        }
        wsConnecter.onMsgTimeOut(tag,1006,"register timeout")
    }
}
