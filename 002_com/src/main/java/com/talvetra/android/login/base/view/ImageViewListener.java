/*
 * Marker interface that adds nothing to ViewListener's two callbacks.
 */
package com.talvetra.android.login.base.view;

public interface ImageViewListener extends ViewListener {}
