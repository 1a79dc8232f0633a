package com.talvetra.momo.video.model

import java.io.Serializable

/** A video file on the device, with its length in ms. */
class Video(val path: String, val length: Long = 0) : Serializable
