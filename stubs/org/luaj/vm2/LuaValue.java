package org.luaj.vm2;

/**
 * Stand-in for the Lua page engine (not rebuilt): a value passed between Lua and Java. It carries
 * its Java form (String, Number, Boolean, Map, List, a bridge object) or null for nil.
 */
public abstract class LuaValue {
    protected final Object value;

    protected LuaValue() {
        this(null);
    }

    protected LuaValue(Object value) {
        this.value = value;
    }

    public static LuaValue valueOf(String value) {
        return new LuaString(value);
    }

    public static LuaValue valueOf(Object value) {
        return value instanceof LuaValue ? (LuaValue) value : value instanceof String ? valueOf((String) value) : new LuaValue(value) {
        };
    }

    public static LuaValue True() {
        return valueOf((Object) Boolean.TRUE);
    }

    public static LuaValue False() {
        return valueOf((Object) Boolean.FALSE);
    }

    public static LuaValue[] varargsOf(LuaValue[] values) {
        return values;
    }

    public boolean isNil() {
        return value == null;
    }

    /** Lua numbers are strings too. */
    public boolean isString() {
        return value instanceof String || value instanceof Number;
    }

    public String toJavaString() {
        if (!isString()) {
            throw new IllegalStateException(getClass().getSimpleName() + " is not a string");
        }
        return String.valueOf(value);
    }

    public int toInt() {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    public Object toJava() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
