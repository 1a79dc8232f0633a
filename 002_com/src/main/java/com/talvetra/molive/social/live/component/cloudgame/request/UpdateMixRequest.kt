/*
 * Sends a changed mix config for a room and project; parameters and reply type match
 * StartMixRequest, and only the path differs.
 */
package com.talvetra.molive.social.live.component.cloudgame.request

import com.talvetra.molive.api.BaseApiRequeset
import com.talvetra.molive.api.beans.BaseApiBean

class UpdateMixRequest(roomid: String, projectId: String, config: String, pushType: Int) : BaseApiRequeset<BaseApiBean>("/social/cloudGame/updateMix") {
    init {
        mParams["roomId"] = roomid
        mParams["projectId"] = projectId
        mParams["config"] = config
        mParams["pushType"] = pushType.toString()
    }

}
