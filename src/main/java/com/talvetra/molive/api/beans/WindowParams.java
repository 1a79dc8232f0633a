package com.talvetra.molive.api.beans;

/**
 * One size of the anchor's camera window over a cloud game, in the 1080x1920 canvas: its label
 * (text), its shown size and its encode size and bitrate.
 */
public class WindowParams {
    public String text;
    public int width;
    public int height;
    public int encodeW;
    public int encodeH;
    public int bitrate;
}
