package com.talvetra.momo.util.jni;

/**
 * Stand-in for the native string codec that hides some request keys and values: it decodes
 * nothing and holds no plain text, so a request that needs one fails.
 */
public final class Codec {
    private Codec() {
    }

    private static String hidden() {
        throw new IllegalStateException("hidden string: the native codec is not present");
    }

    public static String rscccc() {
        return hidden();
    }

    public static String etr968ww() {
        return hidden();
    }

    public static String emuResult() {
        return hidden();
    }

    public static String Dse() {
        return hidden();
    }
}
