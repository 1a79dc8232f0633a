/*
 * Stand-in for the cloud-game SDK (com.momo.piplinemomoext; not rebuilt): the anchor a game
 * session belongs to (its room and user), the session's voice owner under the anchor's names.
 */
package com.momo.piplinemomoext.game;

public class GameAnchorInfo extends VoiceCallback2 {
    public String getRoomId() {
        return name;
    }

    public void setRoomId(String roomId) {
        name = roomId;
    }

    public String getUid() {
        return mark;
    }

    public void setUid(String uid) {
        mark = uid;
    }
}
