package com.talvetra.molive.common.component.common.evet.annotation;

/**
 * Current: the handler runs inside sendEvent; Post: it runs later on the main thread.
 */
public enum Thread {
    Current, Post
}
