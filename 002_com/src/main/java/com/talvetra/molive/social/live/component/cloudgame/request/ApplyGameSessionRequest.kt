/*
 * Builds the applyGameSession call from room, project, client session and push type, and parses
 * the reply as ServerSessionBean.
 */
package com.talvetra.molive.social.live.component.cloudgame.request

import com.talvetra.molive.api.BaseApiRequeset
import com.talvetra.molive.api.beans.ServerSessionBean

class ApplyGameSessionRequest(roomid: String, projectId: String, clientSession: String, pushType: Int) : BaseApiRequeset<ServerSessionBean>("/social/cloudGame/applyGameSession") {
    init {
        mParams["roomId"] = roomid
        mParams["projectId"] = projectId
        mParams["clientSession"] = clientSession
        // The push type is sent as its decimal string.
        mParams["pushType"] = pushType.toString()
    }

}
