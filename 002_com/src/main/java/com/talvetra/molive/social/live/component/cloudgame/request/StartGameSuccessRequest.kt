/*
 * Reports that a room's game started for a project and push type; unlike other calls with these
 * parameters, the reply is parsed as StartGameStreamBean.
 */
package com.talvetra.molive.social.live.component.cloudgame.request

import com.talvetra.molive.api.BaseApiRequeset
import com.talvetra.molive.api.beans.StartGameStreamBean

class StartGameSuccessRequest(roomid: String, projectId: String, pushType: Int) : BaseApiRequeset<StartGameStreamBean>("/social/cloudGame/startGameSuccess") {
    init {
        mParams["roomId"] = roomid
        mParams["projectId"] = projectId
        mParams["pushType"] = pushType.toString()
    }

}
