package com.talvetra.momo.welcome

import android.app.Activity

/**
 * The welcome screen, started by the action com.talvetra.momo.welcome (WelcomeRouterImpl).
 */
class WelcomeActivity : Activity()
