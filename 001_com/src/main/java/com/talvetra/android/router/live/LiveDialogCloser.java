package com.talvetra.android.router.live;

/**
 * Single-method callback for a close request; LiveCloseHandler answers it by posting events.
 */
public interface LiveDialogCloser {
    void onCloseRequested();
}
