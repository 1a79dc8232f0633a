package com.talvetra.momo.topic.view

import android.app.Activity

/**
 * A topic's page.
 */
class TopicActivity : Activity()
