package com.talvetra.molive.common.component.common;

/**
 * The view side of a room component (what the component drives).
 */
public interface IView {
}
