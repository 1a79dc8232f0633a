/*
 * Listener for sticker playback state changes and for whether a face is detected.
 */
package com.talvetra.components.interfaces;

public interface StickerStateChangeListener {
    /**
     * 播放状态改变的回调
     */
    void playStateChanged(int state, boolean isStart);

    void faceDetected(boolean hasFace);
}
