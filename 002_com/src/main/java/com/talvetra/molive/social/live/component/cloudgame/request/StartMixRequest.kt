/*
 * Starts mixing for a room and project, passing the caller's config string unchanged along with
 * the push type; the reply is read as BaseApiBean.
 */
package com.talvetra.molive.social.live.component.cloudgame.request

import com.talvetra.molive.api.BaseApiRequeset
import com.talvetra.molive.api.beans.BaseApiBean

class StartMixRequest(roomid: String, projectId: String, config: String, pushType: Int) : BaseApiRequeset<BaseApiBean>("/social/cloudGame/startMix") {
    init { 
        mParams["roomId"] = roomid
        mParams["projectId"] = projectId
        mParams["config"] = config
        mParams["pushType"] = pushType.toString()
    }

}
