package com.talvetra.molive.social.live.component.cloudgame.layout

import android.content.Context

/** The cloud-game room's layout, for the anchor or a viewer. */
class CloudGameLayout(context: Context?, isAnchor: Boolean = true) : CloudGameLayoutManager(context, isAnchor)
