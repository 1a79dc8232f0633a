package com.talvetra.molive.media.player.udp.utils;

import com.talvetra.molive.api.beans.RoomProfile;

/**
 * Stand-in for the live player SDK's UDP pull: a stream's pull type and the SEI (layout) types
 * it can show.
 */
public class UdpPlayerUtils {
    /** The full-time link layout (22) is the one the UDP pull shows. */
    public static boolean isSeiTypeSupported(int seiType) {
        return seiType == 22;
    }

    /** The stream's pull type: the url's own, 0 without one. */
    public static int getPullType(RoomProfile.DataEntity profile, RoomProfile.DataEntity.UrlsEntity urlsEntity) {
        return profile == null || urlsEntity == null ? 0 : urlsEntity.pull_type;
    }
}
