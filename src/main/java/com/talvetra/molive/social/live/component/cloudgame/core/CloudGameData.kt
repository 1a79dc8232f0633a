package com.talvetra.molive.social.live.component.cloudgame.core

import com.talvetra.molive.api.beans.InitConfigBean

/** A cloud-game push's start config (from the server). */
class CloudGameData {
    var initConfig: InitConfigBean.DataBean? = null
}
