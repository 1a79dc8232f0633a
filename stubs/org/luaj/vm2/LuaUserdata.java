package org.luaj.vm2;

/** Stand-in for the Lua page engine: the Lua side of a Java object a page's script calls. */
public class LuaUserdata extends LuaValue {
    protected Globals globals;
    protected Object javaUserdata;

    public LuaUserdata(Globals globals, Object javaUserdata) {
        this.globals = globals;
        this.javaUserdata = javaUserdata;
    }

    /** Made by the engine for a script's constructor call, in the page's Lua state (its number). */
    protected LuaUserdata(long stateAddress, LuaValue[] initArgs) {
        this.globals = Globals.fromState(stateAddress);
    }

    public Object getJavaUserdata() {
        return javaUserdata;
    }

    public Globals getGlobals() {
        return globals;
    }

    protected void __onLuaGc() {
    }
}
