package com.talvetra.molive.connect.common;

import android.content.Context;

import com.talvetra.molive.gui.activities.live.player.DecoratePlayer;
import com.talvetra.molive.media.player.IjkLivePlayer;

/**
 * Makes (or reuses) a link room's player and gives it a raw player of the pull type.
 */
public class ConnectPlayerFactory {
    public static DecoratePlayer createPlayer(String roomId, Context context, DecoratePlayer player, int pullType) {
        if (player == null) {
            if (context == null) {
                return null;
            }
            player = new DecoratePlayer(context);
        }
        player.setRawPlayer(new IjkLivePlayer(), pullType);
        return player;
    }
}
