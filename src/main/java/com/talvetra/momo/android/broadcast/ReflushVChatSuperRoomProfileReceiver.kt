package com.talvetra.momo.android.broadcast

/** The broadcast that a voice-chat super room's profile changed (extra "vid"). */
object ReflushVChatSuperRoomProfileReceiver {
    const val ACTION_REFLUSH_PROFILE = "actions.vchat.superroom.profile.reflush"
}
