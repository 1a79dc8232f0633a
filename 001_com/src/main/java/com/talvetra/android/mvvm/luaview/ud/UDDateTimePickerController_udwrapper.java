/*
 * Lets Lua scripts use a date-time picker controller. The constructor that takes a pointer builds
 * the Java controller from the Lua init values, showDateTimePicker decodes its Lua arguments and
 * forwards them to that controller, and garbage collection releases the controller and drops the
 * reference.
 */
package com.talvetra.android.mvvm.luaview.ud;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;

@org.luaj.vm2.utils.CalledByLua
public class UDDateTimePickerController_udwrapper extends LuaUserdata {

	public static final String[] methods =new String[]{
        "showDateTimePicker"
	};

	protected UDDateTimePickerController_udwrapper(long pointer, LuaValue[] initValues) {
		super(pointer, initValues);
		// Builds the Java controller from the same init values Lua passed, so the wrapper holds a
		// controller from construction on.
		javaUserdata = newUserdata(initValues);
	}

	protected Object newUserdata(LuaValue[] initValues){
		return new UDDateTimePickerController(globals, initValues);
	}

	public UDDateTimePickerController_udwrapper(Globals globals, Object javaUserdata) {
		super(globals, javaUserdata);
	}

	@Override
	@org.luaj.vm2.utils.CalledByLua
	public String toString() {
		return String.valueOf(javaUserdata);
	}

	@org.luaj.vm2.utils.CalledByLua
	protected boolean __onLuaEq(Object other) {
		return this.equals(other);
	}

	@Override
	@org.luaj.vm2.utils.CalledByLua
	protected void __onLuaGc() {
		if (javaUserdata != null) {
			UDDateTimePickerController ud = (UDDateTimePickerController) javaUserdata;
			// Clears the field before release(), so nothing left on this wrapper points at a
			// released controller while the superclass finishes collection.
			javaUserdata = null;
			ud.release();
			this.javaUserdata = null;
		}
		super.__onLuaGc();
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) return false;
		if (other == this) return true;
		if (!other.getClass().equals(this.getClass()))
			return false;
		if (javaUserdata != null) {
			// Two wrappers are equal when they are the same class and hold equal controllers, or
			// when both hold none, as after collection.
			return javaUserdata.equals(((LuaUserdata) other).getJavaUserdata());
		}
		return ((LuaUserdata) other).getJavaUserdata() == null;
	}

	@Override
	public UDDateTimePickerController getJavaUserdata() {
		return(UDDateTimePickerController) javaUserdata;
	}


    @org.luaj.vm2.utils.CalledByLua
    public LuaValue[] showDateTimePicker(LuaValue[] arg) {
        // A missing or non-string first argument becomes null. A missing second argument becomes
        // null, but a present value that is not a LuaFunction fails the cast.
        String arg0 = arg.length > 0 && arg[0].isString() ? arg[0].toJavaString() : null;
        LuaFunction arg1 = (LuaFunction) (arg.length > 1 ? arg[1] : null);
        ((UDDateTimePickerController)javaUserdata).showDateTimePicker(arg0, arg1);
        return null;
    }

}
