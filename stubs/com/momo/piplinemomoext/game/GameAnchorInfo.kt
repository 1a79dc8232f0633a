/*
 * Stand-in for the cloud-game SDK (com.momo.piplinemomoext; not rebuilt): the anchor a game
 * session belongs to (its room and user), the session's voice owner under the anchor's names.
 * Kotlin properties, so that a caller's own getRoomId() inside an apply block stays its own.
 */
package com.momo.piplinemomoext.game

class GameAnchorInfo : VoiceCallback2() {
    var roomId: String?
        get() = name
        set(value) { name = value }

    var uid: String?
        get() = mark
        set(value) { mark = value }
}
