package com.talvetra.molive.connect.mute;

/**
 * A linked user's mute type: 1 (muted by the host) and 3 (muted by themselves) are muted.
 */
public class ConnectMuteHelper {
    public static boolean isMuted(int muteType) {
        return muteType == 1 || muteType == 3;
    }
}
