package com.talvetra.molive.foundation.lifecycle;

/**
 * Something with a lifetime (a screen, a room component) that requests can be bound to.
 */
public interface LifeHolder {
    boolean isAlive();
}
