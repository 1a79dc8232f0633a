package com.talvetra.molive.api.beans;

/**
 * The room's media channel: whose stream is the master one.
 */
public class AgoraEntity {
    public String master_momoid;
}
