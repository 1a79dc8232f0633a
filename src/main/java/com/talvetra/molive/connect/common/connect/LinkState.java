package com.talvetra.molive.connect.common.connect;

/**
 * A state of the link menu: its number and the text its button shows.
 */
public interface LinkState {
    int state();

    String text();
}
