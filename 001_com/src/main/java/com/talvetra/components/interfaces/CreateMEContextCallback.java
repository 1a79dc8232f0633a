/*
 * Single-method callback that creates a context and hands it back as an untyped Object.
 */
package com.talvetra.components.interfaces;

public interface CreateMEContextCallback {

    public Object createMEContextCallback();
}
