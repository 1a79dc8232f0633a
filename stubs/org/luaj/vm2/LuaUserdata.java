package org.luaj.vm2;

/** Stand-in for the Lua page engine: the Lua side of a Java object a page's script calls. */
public class LuaUserdata extends LuaValue {
    protected Globals globals;
    protected Object javaUserdata;

    public LuaUserdata(Globals globals, Object javaUserdata) {
        this.globals = globals;
        this.javaUserdata = javaUserdata;
    }

    /** Made by the engine for a script's constructor call (the native state address); no engine runs here. */
    protected LuaUserdata(long stateAddress, LuaValue[] initArgs) {
    }

    public Object getJavaUserdata() {
        return javaUserdata;
    }

    protected void __onLuaGc() {
    }
}
