package com.talvetra.molive.gui.activities.live.gesture;

import com.talvetra.molive.gui.activities.live.player.DecoratePlayer;

/**
 * The player a quick flip between rooms hands to the next room (taken once).
 */
public class QuickFlipHelper {
    private static final QuickFlipHelper INSTANCE = new QuickFlipHelper();
    private DecoratePlayer quickFlipPlayer;

    public static QuickFlipHelper getInstance() {
        return INSTANCE;
    }

    public DecoratePlayer takeoutQuickFlipPlayer() {
        DecoratePlayer player = quickFlipPlayer;
        quickFlipPlayer = null;
        return player;
    }
}
