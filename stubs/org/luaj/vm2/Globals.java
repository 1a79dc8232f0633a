package org.luaj.vm2;

import com.talvetra.mls.LuaHost;
import com.talvetra.mls.MLSEngine;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Lua page engine: one page's Lua state, which knows the screen it runs in and is
 * known to the bridges by its state number. A page makes a bridge object by its Lua class name (new
 * <name>(...) in the script) from the bridges registered with MLSEngine; closing the page lets the
 * engine collect them.
 */
public class Globals {
    private static final AtomicLong NEXT_STATE = new AtomicLong(1);
    private static final Map<Long, Globals> STATES = new ConcurrentHashMap<>();

    private final LuaHost host;
    private final long state = NEXT_STATE.getAndIncrement();
    private final List<LuaUserdata> userdata = new CopyOnWriteArrayList<>();

    public Globals(LuaHost host) {
        this.host = host;
        STATES.put(state, this);
    }

    public LuaHost getHost() {
        return host;
    }

    public static Globals fromState(long state) {
        return STATES.get(state);
    }

    /** What `new <luaName>(args)` gives a script: the registered bridge, made for this page. */
    public LuaUserdata createUserdata(String luaName, LuaValue... args) throws ReflectiveOperationException {
        Class<? extends LuaUserdata> type = MLSEngine.getUserdataClass(luaName);
        if (type == null) {
            throw new ClassNotFoundException("no Lua class " + luaName);
        }
        Constructor<? extends LuaUserdata> constructor = type.getDeclaredConstructor(long.class, LuaValue[].class);
        constructor.setAccessible(true);
        LuaUserdata made = constructor.newInstance(state, args);
        userdata.add(made);
        return made;
    }

    /** The page closed: its bridge objects are collected. */
    public void destroy() {
        STATES.remove(state);
        for (LuaUserdata made : userdata) {
            made.__onLuaGc();
        }
        userdata.clear();
    }
}
