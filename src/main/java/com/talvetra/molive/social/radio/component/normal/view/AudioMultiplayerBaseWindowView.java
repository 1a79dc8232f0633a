package com.talvetra.molive.social.radio.component.normal.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A guest's seat window in an audio room: who sits there (their stream's encrypted id), the seat's
 * position, the guest's volume and mute.
 */
public class AudioMultiplayerBaseWindowView extends FrameLayout {
    private String encryptId;
    private int windowPosition;
    private int volume;
    private int isMute;

    public AudioMultiplayerBaseWindowView(Context context) {
        super(context);
    }

    public String getEncryptId() {
        return encryptId;
    }

    public void setEncryptId(String encryptId) {
        this.encryptId = encryptId;
    }

    public int getWindowPosition() {
        return windowPosition;
    }

    public void setWindowPosition(int windowPosition) {
        this.windowPosition = windowPosition;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }
}
