/*
 * Stand-in for the cloud-game SDK (com.momo.piplinemomoext; not rebuilt): who a game session's
 * voice belongs to (the room's name and the user's mark).
 */
package com.momo.piplinemomoext.game;

public class VoiceCallback2 {
    public String name;
    public String mark;
}
