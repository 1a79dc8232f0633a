/* Stand-in for the Lua page engine's map values (not rebuilt): a Java map handed to a script as a table. */
package com.talvetra.mls.fun.ud;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

import java.util.Map;

public class UDMap extends LuaValue {
    public UDMap(Globals globals, Map<?, ?> map) {
        super(map);
    }

    public Map<?, ?> getMap() {
        return (Map<?, ?>) value;
    }
}
