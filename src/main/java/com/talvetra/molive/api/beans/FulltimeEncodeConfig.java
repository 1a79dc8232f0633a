package com.talvetra.molive.api.beans;

/**
 * How the pusher encodes the anchor's video: bitrate, encode size and shown size.
 */
public class FulltimeEncodeConfig {
    public int vbit_rate;
    public int encodeWidth;
    public int encodeHeight;
    public int visualWidth;
    public int visualHeight;
}
