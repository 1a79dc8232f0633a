/*
 * Requests a room's initial cloud-game configuration for a push type, parsed into InitConfigBean.
 */
package com.talvetra.molive.social.live.component.cloudgame.request

import com.talvetra.molive.api.BaseApiRequeset
import com.talvetra.molive.api.beans.InitConfigBean

class InitConfigRequest(roomid: String, pushType: Int) : BaseApiRequeset<InitConfigBean>("/social/cloudGame/getInitConfig") {
    init {
        mParams["roomId"] = roomid
        // Sent as decimal text.
        mParams["pushType"] = pushType.toString()
    }

}
