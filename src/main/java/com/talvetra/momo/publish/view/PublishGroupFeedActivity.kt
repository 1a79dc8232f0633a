package com.talvetra.momo.publish.view

import android.app.Activity

/**
 * The publish page of a group's feed.
 */
class PublishGroupFeedActivity : Activity()
