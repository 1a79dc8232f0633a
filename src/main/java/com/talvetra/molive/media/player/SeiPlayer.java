package com.talvetra.molive.media.player;

/**
 * A player that hands on the SEI its stream carries.
 */
public interface SeiPlayer {
    interface SeiListener {
        void onSeiReceived(String sei);
    }
}
