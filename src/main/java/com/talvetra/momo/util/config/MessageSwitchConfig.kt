package com.talvetra.momo.util.config

/**
 * The message page's switches.
 */
interface MessageSwitchConfig {
    val topTabVideoOn: Boolean
    val chatChannelOn: Boolean
}
