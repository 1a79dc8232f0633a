package org.luaj.vm2;

import com.talvetra.mls.LuaHost;

/** Stand-in for the Lua page engine: one page's Lua state, which knows the screen it runs in. */
public class Globals {
    private final LuaHost host;

    public Globals(LuaHost host) {
        this.host = host;
    }

    public LuaHost getHost() {
        return host;
    }
}
