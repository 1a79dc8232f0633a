/*
 * Holds one captured frame of bytes with its timestamp, channel count and optional cache path. The
 * constructors take either a ByteBuffer or a byte array and fill both fields so they view the same
 * storage. release() drops the data references and resets size, timestamp and cache path.
 */
package com.talvetra.baseutil;

import java.nio.ByteBuffer;

public class SavedFrames {
    public ByteBuffer frameByteBuffer = null;
    public byte[] frameBytesData = null;
    public long timeStamp = 0;
    public String cachePath = null;
    public int frameSize = 0;
    public int channalN = 2;
    private boolean isAudioWrapper = true;

    public boolean getAudioWrapper() {
        return isAudioWrapper;
    }

    public void setAudioWrapper(boolean isAudioWrapper) {
        this.isAudioWrapper = isAudioWrapper;
    }

    /**
     * The empty frame has a zero-length array but no ByteBuffer, so getFrameBuff() returns null
     * while getFrameBytesData() returns an empty array.
     */
    public SavedFrames() {
        frameSize = 0;
        frameBytesData = new byte[0];
        this.timeStamp = 0;
        this.cachePath = null;
    }

    public SavedFrames(ByteBuffer rawBuff, long ts, int channal) {
        frameByteBuffer = rawBuff;
        this.timeStamp = ts;
        this.channalN = channal;
        // array() exposes the buffer's backing array, so writes through either field are seen by
        // the other. frameSize comes from limit() rather than the array length: a buffer of
        // capacity 4096 with limit 1024 gives frameSize 1024.
        frameBytesData = frameByteBuffer.array();
        if (frameBytesData != null) {
            frameSize = frameByteBuffer.limit();
        }
    }

    public SavedFrames(byte[] array, long ts, int channal) {
        frameBytesData = array;
        // wrap() shares the array instead of copying it, and the buffer's limit equals
        // array.length, matching frameSize.
        frameByteBuffer = ByteBuffer.wrap(array);
        channalN = channal;
        this.timeStamp = ts;
        if (array != null) {
            frameSize = array.length;
        }
    }

    public ByteBuffer getFrameBuff() {
        return frameByteBuffer;
    }

    public byte[] getFrameBytesData() {
        return frameBytesData;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public int getframeSize() {
        return this.frameSize;
    }

    public String getCachePath() {
        return this.cachePath;
    }

    public void setTimeStamp(long ts) {
        this.timeStamp = ts;
    }

    /**
     * channalN and the audio-wrapper flag are left unchanged, so a released frame still reports
     * its old channel count.
     */
    public void release() {
        frameSize = 0;
        this.frameBytesData = null;
        this.frameByteBuffer = null;
        this.timeStamp = 0;
        this.cachePath = null;
    }
}
