package com.talvetra.molive.common.mvp;

/**
 * The view side of a presenter (a marker: presenters attach to it).
 */
public interface MvpView {
}
