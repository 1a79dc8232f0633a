package com.talvetra.momo.luaview;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Lua engine's page view (the engine is not rebuilt): an empty view a page would draw in. */
public class LuaView extends FrameLayout {
    public LuaView(Context context) {
        super(context);
    }
}
