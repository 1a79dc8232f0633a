package com.talvetra.momo.navigation

import android.content.Context

/**
 * A goto to run in a context.
 */
class GotoEvent(val goto: String, val context: Context)
