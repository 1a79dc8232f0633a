/*
 * Processes video frames given as raw bytes with size, format and degree, through two processFrame
 * overloads. Context creation goes through a settable callback.
 */
package com.talvetra.components.interfaces;

public interface IVideoDetectProcessor {
    public void processFrame(byte[] data, int width,int height,int format, int degree, boolean needMirror);
    /**
     * Extends the shorter overload: hsplit, scale and haslutImage replace needMirror.
     */
    public void processFrame(byte[] data, int width, int height,int format,int degree, boolean hsplit,float scale, boolean haslutImage);
    public void setCreateMEContextListener(CreateMEContextCallback callback);
    void release();
}
