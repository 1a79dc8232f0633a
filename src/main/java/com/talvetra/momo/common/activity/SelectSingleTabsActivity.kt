package com.talvetra.momo.common.activity

import android.app.Activity

/**
 * Picks one tab; the result carries the pick.
 */
class SelectSingleTabsActivity : Activity()
