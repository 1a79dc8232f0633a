package com.talvetra.momo.game.activity

import com.talvetra.framework.base.BaseActivity

/** A game's profile with its tabs (extra "appid"). */
class GameProfileTabsActivity : BaseActivity()
