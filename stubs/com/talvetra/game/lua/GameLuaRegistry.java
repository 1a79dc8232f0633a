package com.talvetra.game.lua;

import com.talvetra.momo.luaview.LuaView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the game engine's Lua registry (not rebuilt): the Lua views the game may draw in, by name. */
public final class GameLuaRegistry {
    private static final Map<String, LuaView> views = new ConcurrentHashMap<>();

    private GameLuaRegistry() {
    }

    public static void register(String name, LuaView view) {
        views.put(String.valueOf(name), view);
    }
}
