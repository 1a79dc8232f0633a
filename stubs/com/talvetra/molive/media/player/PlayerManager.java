package com.talvetra.molive.media.player;

import com.talvetra.molive.gui.activities.live.player.DecoratePlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the live player SDK's player registry: the player that plays each room, and the
 * raw player in front (which nothing asks for here).
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    private final Map<String, DecoratePlayer> players = new HashMap<>();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public synchronized DecoratePlayer getPlayer(String roomId) {
        return players.get(roomId);
    }

    public synchronized void putPlayer(String roomId, DecoratePlayer player) {
        players.put(roomId, player);
    }

    public synchronized void removePlayer(DecoratePlayer player) {
        players.values().remove(player);
    }

    public void attachPlayer(ILivePlayer rawPlayer) {
    }

    /** Stops every room's player. */
    public synchronized void stopAll() {
        for (DecoratePlayer player : players.values()) {
            if (player.getRawPlayer() != null) {
                player.getRawPlayer().stopPlay();
            }
        }
    }
}
