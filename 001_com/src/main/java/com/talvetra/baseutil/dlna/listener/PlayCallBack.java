/*
 * Callback for playback control results: start, stop, success, reported volume, and failures
 * carrying one of the error codes declared here.
 */
package com.talvetra.baseutil.dlna.listener;

public interface PlayCallBack {

    /**
     * Codes 1 through 7 name which operation failed.
     */
    public static final int ERROR_CODE_DLNA_ERROR = 0x01;
    public static final int ERROR_PLAY_ERROR = 0x02;
    public static final int ERROR_STOP_ERROR = 0x03;
    public static final int ERROR_MUTE_ERROR = 0x04;
    public static final int ERROR_SETVOLUME_ERROR = 0x05;
    public static final int ERROR_SETURI_ERROR = 0x06;
    public static final int ERROR_GETVOLUME_ERROR = 0x07;

    public void onStart();

    public void onStop();

    public void onSuccess();

    public void onError(int error_code);

    public void onVolume(int volume);

}
