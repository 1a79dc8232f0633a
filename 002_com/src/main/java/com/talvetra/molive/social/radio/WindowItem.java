/*
 * Plain holder for one window's position slot, encrypted id and volume, filled through setters. Of
 * the three fields, only the id has a getter here.
 */
package com.talvetra.molive.social.radio;

public class WindowItem {
    private int windowPosition;
    private String encryptId;
    private int volume;

    public String getEncryptId() {
        return encryptId;
    }

    public void setWindowPosition(int windowPosition) {
        this.windowPosition = windowPosition;
    }

    public void setEncryptId(String encryptId) {
        this.encryptId = encryptId;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

}
