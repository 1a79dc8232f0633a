package com.talvetra.momo.publish.bean

import java.io.Serializable

/**
 * A memory video (made from past photos) to publish.
 */
class MemoryVideoInfo : Serializable
