/*
 * Builds the stopGame call with the same room, project and push type parameters as
 * DestroyGameRoomRequest, but on a different path.
 */
package com.talvetra.molive.social.live.component.cloudgame.request

import com.talvetra.molive.api.BaseApiRequeset
import com.talvetra.molive.api.beans.BaseApiBean

class StopGameRequest(roomid: String,projectId: String,pushType: Int) : BaseApiRequeset<BaseApiBean>("/social/cloudGame/stopGame") {
    init { 
        mParams["roomId"] = roomid
        mParams["projectId"] = projectId
        mParams["pushType"] = pushType.toString()
    }

}
