package com.talvetra.molive.media.sdk.player;

import com.talvetra.molive.media.player.RawPlayer;

/**
 * Stand-in for the RTC pull SDK's player (a room with a media channel).
 */
public class SdkPlayer extends RawPlayer {
}
