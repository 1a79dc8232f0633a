/*
 * Stand-in for the Lua page engine's value translation (not rebuilt): Lua values to the Java type
 * a bridge takes, and Java results to Lua values.
 */
package com.talvetra.mls.wrapper;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

public final class Translator {
    private static final Translator INSTANCE = new Translator();

    public static Translator fromGlobals(Globals globals) {
        return INSTANCE;
    }

    public Object translateLuaToJava(LuaValue value, Class<?> type) {
        Object java = value.toJava();
        if (java != null && !type.isInstance(java)) {
            throw new IllegalArgumentException(value + " is no " + type.getSimpleName());
        }
        return java;
    }

    public LuaValue translateJavaToLua(Globals globals, Object value) {
        return LuaValue.valueOf(value);
    }
}
