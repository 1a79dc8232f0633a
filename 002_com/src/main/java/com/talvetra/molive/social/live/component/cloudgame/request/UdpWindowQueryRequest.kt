/*
 * Queries a room's UDP window and parses the reply as InitConfigBean.CloudGameLinkBean.
 */
package com.talvetra.molive.social.live.component.cloudgame.request

import com.talvetra.molive.api.BaseApiRequeset
import com.talvetra.molive.api.beans.InitConfigBean

class UdpWindowQueryRequest(roomid: String) : BaseApiRequeset<InitConfigBean.CloudGameLinkBean>("/lv/cloud/biligame/queryUdpWindow") {
    init {
        // This path takes the key in lowercase, roomid, not roomId.
        mParams["roomid"] = roomid
    }

}
