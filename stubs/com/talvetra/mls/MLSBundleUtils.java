package com.talvetra.mls;

import android.os.Bundle;

/** Stand-in for the Lua page engine (not rebuilt): packs a page's InitData into an Intent's extras. */
public final class MLSBundleUtils {
    public static final String KEY_INIT_DATA = "mls_init_data";

    private MLSBundleUtils() {
    }

    public static InitData createInitData(String url) {
        return new InitData(url);
    }

    public static Bundle createBundle(InitData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_INIT_DATA, data);
        return bundle;
    }
}
