package com.talvetra.mls;

import android.content.Context;

/** Stand-in for the Lua page engine: what a page's Lua state is hosted by (its screen). */
public class LuaHost {
    public final Context context;

    public LuaHost(Context context) {
        this.context = context;
    }
}
