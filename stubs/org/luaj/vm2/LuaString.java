package org.luaj.vm2;

/** Stand-in for the Lua page engine: a Lua string. */
public class LuaString extends LuaValue {
    LuaString(String value) {
        super(value);
    }
}
