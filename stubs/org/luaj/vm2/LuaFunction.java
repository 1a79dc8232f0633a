package org.luaj.vm2;

/** Stand-in for the Lua page engine: a Lua function a bridge calls back (the page's script would run it). */
public abstract class LuaFunction extends LuaValue {
    public abstract void call();

    /** Called with Java values (the engine hands them to the script as Lua values); a function that takes none just runs. */
    public void call(Object... args) {
        call();
    }

    /** The page state the function belongs to (none for one that a test makes). */
    public Globals getGlobals() {
        return null;
    }
}
