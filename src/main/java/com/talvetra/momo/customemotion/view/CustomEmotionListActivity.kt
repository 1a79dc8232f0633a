package com.talvetra.momo.customemotion.view

import android.app.Activity

/**
 * The user's own emotions.
 */
class CustomEmotionListActivity : Activity()
