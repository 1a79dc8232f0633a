package com.talvetra.momo.share.activity

import android.app.Activity

/**
 * The music share screen.
 */
class ShareMusicActivity : Activity()
