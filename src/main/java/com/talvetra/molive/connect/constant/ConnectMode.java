package com.talvetra.molive.connect.constant;

/**
 * The link mode an anchor room runs in.
 */
public enum ConnectMode {
    FTVideoPal, CloudGame, Radio
}
