package com.talvetra.momo.profile.activity

import android.app.Activity

/**
 * A user's profile page (extra "momoid").
 */
class UserProfileActivity : Activity()
