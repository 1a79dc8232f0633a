package com.talvetra.momo.videodraft.activity

import android.app.Activity

/**
 * Cuts a video (extra "key_video_") to the length and minimum cut time it is given.
 */
class VideoCutActivity : Activity()
