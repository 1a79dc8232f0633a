/*
 * Stand-in for the maker's native string codec (com.talvetra.hdata.android.Coded): it decodes
 * nothing and holds no plain text, so every command fails and callers take their failure path.
 */
package com.talvetra.hdata.android;

public final class Coded {
    private Coded() {
    }

    /** Always null: no codec is present here. */
    public static byte[] doCommand(byte[] data, int command) {
        return null;
    }
}
