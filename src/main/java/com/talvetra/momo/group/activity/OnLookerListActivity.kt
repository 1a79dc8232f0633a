package com.talvetra.momo.group.activity

import android.app.Activity

/**
 * The list of a group's onlookers.
 */
class OnLookerListActivity : Activity()
