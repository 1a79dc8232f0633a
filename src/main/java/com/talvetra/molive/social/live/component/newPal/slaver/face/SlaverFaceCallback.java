package com.talvetra.molive.social.live.component.newPal.slaver.face;

import com.talvetra.molive.gui.activities.live.player.DecoratePlayer;

/**
 * Gives the guest face component the room's current player.
 */
public interface SlaverFaceCallback {
    DecoratePlayer getPlayer();
}
