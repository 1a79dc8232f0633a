package org.luaj.vm2;

/** Stand-in for the Lua page engine: a Lua string. */
public class LuaString extends LuaValue {
    private final String value;

    LuaString(String value) {
        this.value = value;
    }

    @Override
    public boolean isString() {
        return true;
    }

    @Override
    public String toJavaString() {
        return value;
    }
}
