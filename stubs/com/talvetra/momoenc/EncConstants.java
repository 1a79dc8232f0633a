package com.talvetra.momoenc;

/** Stand-in for the API encryption library (the local API speaks plain text): its header names. */
public final class EncConstants {
    public static final String COOKIE_KEY = "cookie";

    private EncConstants() {
    }
}
