package com.talvetra.momo.emotionstore.activity

import android.app.Activity

/**
 * The emotion store.
 */
class MainEmotionActivity : Activity()
