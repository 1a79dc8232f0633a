package com.talvetra.molive.social.live.component.cloudgame.plugins

/** The cloud-game link presenter's SEI writer: CloudGameSeiPlugin. */
typealias CloudGameSeiPlugin2 = CloudGameSeiPlugin
