package com.talvetra.molive.gui.activities.live

import android.app.Activity

/**
 * The live room share screen.
 */
class LiveCommonShareActivity : Activity()
