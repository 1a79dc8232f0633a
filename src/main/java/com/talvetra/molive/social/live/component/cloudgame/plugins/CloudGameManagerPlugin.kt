package com.talvetra.molive.social.live.component.cloudgame.plugins

import com.talvetra.molive.social.live.component.cloudgame.game.CloudGameManager

/** Gives a cloud-game template the room's game manager (whose game it pushes). */
class CloudGameManagerPlugin(val gameManager: CloudGameManager)
