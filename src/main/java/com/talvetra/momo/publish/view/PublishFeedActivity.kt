package com.talvetra.momo.publish.view

import android.app.Activity

/**
 * The feed publish page.
 */
class PublishFeedActivity : Activity()
