/*
 * Wraps a UDBindPhoneManager as Lua userdata. It builds the manager from the Lua constructor
 * arguments and converts Lua arguments to Java types for the one exported method, switchToAccount.
 * It releases the manager when Lua collects the wrapper, and it compares wrappers by the managers
 * they hold. The wrapped object stays in javaUserdata from construction until garbage collection
 * clears it.
 */
package com.talvetra.android.login.ud;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.utils.CalledByLua;

@CalledByLua
public class UDBindPhoneManager_udwrapper extends LuaUserdata {
	
	// constructor
	public UDBindPhoneManager_udwrapper(Globals globals, Object userdata) {
		super(globals, userdata);
	}

	/**
	 * Constructor taking a Lua-side address; the manager is built from the same init arguments
	 * through newUserdata.
	 */
	protected UDBindPhoneManager_udwrapper(long taddr, LuaValue[] initArgs) {
		super(taddr, initArgs);
		javaUserdata = newUserdata(initArgs);
	}

	protected Object newUserdata(LuaValue[] initArgs) {
        return new UDBindPhoneManager(globals, initArgs);
    }

	@Override
	@CalledByLua
    protected void __onLuaGc() {
        // The reference is cleared before release runs, so the wrapper no longer hands out the
        // manager during teardown; the null check makes a repeated collection callback do nothing.
        if (javaUserdata != null) {
            UDBindPhoneManager ud = (UDBindPhoneManager) javaUserdata;
            javaUserdata = null;
            ud.release();
            javaUserdata = null;
        }
        super.__onLuaGc();
    }

    @CalledByLua
    protected boolean __onLuaEq(Object o) {
        return equals(o);
    }

    @Override
    public boolean equals(Object o) {
    	if (o == null) return false;
        if (o == this) return true;
        // Wrappers of different classes are never equal; same-class wrappers are equal when their
        // managers are equal, or when both hold none.
        if (o.getClass() != this.getClass()) return false;
        if (javaUserdata != null)
            return javaUserdata.equals(((LuaUserdata) o).getJavaUserdata());
        else
            return ((LuaUserdata) o).getJavaUserdata() == null;
    }

    @Override
    public UDBindPhoneManager getJavaUserdata() {
        return (UDBindPhoneManager) javaUserdata;
    }
    
    /**
     * Lists the single method name exported to Lua, matching switchToAccount below.
     */
    public static final String[] methods = {"switchToAccount"};
    
    // LUA methods

    @CalledByLua
    public LuaValue[] switchToAccount(LuaValue[] args) {
		// Missing or non-string arguments become null; for example, a call with one boolean
		// argument passes null for all three strings and for the callback.
		String p1 = args.length > 0 && args[0].isString() ? args[0].toJavaString() : null;
		String p2 = args.length > 1 && args[1].isString() ? args[1].toJavaString() : null;
		String p3 = args.length > 2 && args[2].isString() ? args[2].toJavaString() : null;
		// The callback is read from the fourth position; with three or fewer arguments it is null.
		LuaFunction p4 = args.length > 3 ? (LuaFunction)args[3] : null;
		((UDBindPhoneManager)javaUserdata).switchToAccount(p1, p2, p3, p4);
        // Returns no values to Lua.
        return null;
    }


    @Override
    @CalledByLua
    public String toString() {
        // Uses the manager's own string form, or "null" once collection has cleared it.
        return String.valueOf(javaUserdata);
    }

}
