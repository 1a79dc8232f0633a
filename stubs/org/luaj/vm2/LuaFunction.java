package org.luaj.vm2;

/** Stand-in for the Lua page engine: a Lua function a bridge calls back (the page's script would run it). */
public abstract class LuaFunction extends LuaValue {
    public abstract void call();
}
