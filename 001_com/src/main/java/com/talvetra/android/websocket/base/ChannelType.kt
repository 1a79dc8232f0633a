/*
 * Names the channel kinds that the manager creates and logs actions under.
 */
package com.talvetra.android.websocket.base

enum class ChannelType{
    StandChannel,
    MultiChannel,
    UnKnowChannel,
}
