package com.talvetra.android.router.momo.business.music;

/**
 * Description: 录音监听
 *
 */
public interface RecordListener {
    /**
     * 录制完毕
     */
    void onRecord(String localAudioPath, int duration);
}
