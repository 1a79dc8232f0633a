package com.talvetra.momoenc;

/** Stand-in for the API encryption library: the local API's logins are plain, so there is no login key to prepare. */
public final class EncKeyManager {
    private EncKeyManager() {
    }

    public static void prepareLogin() {
    }
}
