/*
 * Response callback for host link voice settings requests; it passes errors to the base
 * ResponseCallback and adds no handling of its own.
 */
package com.talvetra.molive.social.live.component.ftPalV2.link

import com.talvetra.molive.api.ResponseCallback
import com.talvetra.molive.api.beans.RoomHostLinkVoiceSettings

/** 麦位设置回调 */
internal class HostLinkVoiceCallback internal constructor() : ResponseCallback<RoomHostLinkVoiceSettings>() {
    override fun onError(code: Int, msg: String) {
        super.onError(code, msg)
    }
}
