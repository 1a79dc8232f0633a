package com.talvetra.momo.util;

/**
 * Stand-in for the native anti-fraud parameter (a hidden key and value, like Codec's): it holds
 * nothing, so a request that needs it fails.
 */
public final class ExtraParam {
    private ExtraParam() {
    }

    public static String getKey() {
        throw new IllegalStateException("hidden parameter: the native codec is not present");
    }

    public static String getValue() {
        return getKey();
    }
}
