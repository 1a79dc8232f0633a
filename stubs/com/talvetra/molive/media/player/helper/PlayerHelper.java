package com.talvetra.molive.media.player.helper;

import com.talvetra.molive.api.beans.RoomPUrl;
import com.talvetra.molive.common.component.common.AbsComponent;

/**
 * Stand-in for the live player SDK's error helper: after a play error it has the room switch to
 * the url and pull type the server gives (not reached here: the stand-in players do not fail).
 */
public class PlayerHelper {
    public interface PlayerChangeCallback {
        void changePlayer(RoomPUrl url, int pullType);
    }

    public PlayerHelper(AbsComponent<?> component, PlayerChangeCallback callback) {
    }
}
