/*
 * Uploads window data for a room as one string already encoded by the caller; it shares the
 * queryUdpWindow path prefix and uses the lowercase roomid key.
 */
package com.talvetra.molive.social.live.component.cloudgame.request

import com.talvetra.molive.api.BaseApiRequeset
import com.talvetra.molive.api.beans.BaseApiBean

class UploadUdpWindowRequest(roomid: String, windows: String) : BaseApiRequeset<BaseApiBean>("/lv/cloud/biligame/uploadUdpWindow") {
    init {
        mParams["roomid"] = roomid
        mParams["windows"] = windows
    }

}
