package com.talvetra.momo.emotionstore.activity

import android.app.Activity

/**
 * One emotion pack (eid).
 */
class EmotionProfileActivity : Activity()
