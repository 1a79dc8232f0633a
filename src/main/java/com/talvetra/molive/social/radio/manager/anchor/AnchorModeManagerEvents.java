package com.talvetra.molive.social.radio.manager.anchor;

import com.talvetra.molive.foundation.eventcenter.manager.EventCenter;

/**
 * The anchor room's mode events, posted on EventCenter.
 */
public class AnchorModeManagerEvents {
    /** The number of users waiting to link changed. */
    public static class LinkCountChanged {
    }

    public static void notifyLinkCountChanged() {
        EventCenter.post(new LinkCountChanged());
    }
}
