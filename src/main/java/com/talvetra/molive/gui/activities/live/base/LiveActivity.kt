package com.talvetra.molive.gui.activities.live.base

import com.talvetra.framework.base.BaseActivity

/** The live room screen. */
open class LiveActivity : BaseActivity()
