package com.talvetra.molive.social.live.component.cloudgame.plugins

import com.talvetra.molive.social.live.component.cloudgame.core.CloudGameStateObserver

/** The cloud-game link template's state log: CloudGameStateObserver. */
typealias CloudGameLiveModeObserver = CloudGameStateObserver
