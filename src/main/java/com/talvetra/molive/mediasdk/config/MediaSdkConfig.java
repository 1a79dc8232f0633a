package com.talvetra.molive.mediasdk.config;

/**
 * A media template's stream settings: the link model it pushes or pulls in.
 */
public class MediaSdkConfig {
    public int linkModel = 43;
}
