/*
 * Stand-in for the Lua page engine's setup (not rebuilt): the bridges the app registers for its
 * Lua pages, by their Lua class names (userdata wrappers that a script makes with new, and static
 * bridges whose methods a script calls on the class).
 */
package com.talvetra.mls;

import org.luaj.vm2.LuaUserdata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MLSEngine {
    private static final Map<String, Class<? extends LuaUserdata>> USERDATA = new ConcurrentHashMap<>();
    private static final Map<String, Class<?>> STATICS = new ConcurrentHashMap<>();

    private MLSEngine() {
    }

    public static void registerUserdata(String luaName, Class<? extends LuaUserdata> wrapper) {
        USERDATA.put(luaName, wrapper);
    }

    public static void registerStatic(String luaName, Class<?> wrapper) {
        STATICS.put(luaName, wrapper);
    }

    public static Class<? extends LuaUserdata> getUserdataClass(String luaName) {
        return USERDATA.get(luaName);
    }

    public static Class<?> getStaticClass(String luaName) {
        return STATICS.get(luaName);
    }
}
