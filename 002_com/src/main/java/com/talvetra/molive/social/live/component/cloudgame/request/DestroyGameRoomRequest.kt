/*
 * Builds the destroyGameRoom call for a room and project under a push type; the reply is read only
 * as BaseApiBean.
 */
package com.talvetra.molive.social.live.component.cloudgame.request

import com.talvetra.molive.api.BaseApiRequeset
import com.talvetra.molive.api.beans.BaseApiBean

class DestroyGameRoomRequest(roomid: String, projectId: String,pushType: Int) : BaseApiRequeset<BaseApiBean>("/social/cloudGame/destroyGameRoom") {
    init {
        mParams["roomId"] = roomid
        mParams["projectId"] = projectId
        mParams["pushType"] = pushType.toString()
    }

}
