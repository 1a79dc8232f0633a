package com.talvetra.momo.feed.activity

import android.app.Activity

/**
 * Picks the friends to @-mention.
 */
class AtSelectFriendActivity : Activity()
