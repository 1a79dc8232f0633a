package com.talvetra.molive.common.component.common.evet.annotation;

/**
 * Sticky: the handler also gets the last event of its type sent before it was registered.
 */
public enum Sticky {
    Normal, Sticky
}
