package org.luaj.vm2;

/** Stand-in for the Lua page engine (not rebuilt): a value passed between Lua and Java. */
public abstract class LuaValue {
    public boolean isString() {
        return false;
    }

    public String toJavaString() {
        throw new IllegalStateException(getClass().getSimpleName() + " is not a string");
    }

    public static LuaValue valueOf(String value) {
        return new LuaString(value);
    }
}
