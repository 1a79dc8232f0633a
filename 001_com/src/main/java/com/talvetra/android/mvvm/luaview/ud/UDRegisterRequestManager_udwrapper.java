/*
 * Lets Lua scripts use UDRegisterRequestManager. Each Lua-callable method reads the Lua argument
 * array by position, converts each slot to the Java type the manager expects, and calls the
 * manager method of the same name. A string slot becomes null when it is missing or not a string.
 * Map and ImageView slots become null when missing or nil, and otherwise go through the Translator
 * tied to this userdata's globals. Function slots are cast directly. Garbage collection drops the
 * manager's cached registration helper and then the manager reference.
 */
package com.talvetra.android.mvvm.luaview.ud;

import android.widget.ImageView;

import com.talvetra.mls.wrapper.Translator;

import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;

@org.luaj.vm2.utils.CalledByLua
public class UDRegisterRequestManager_udwrapper extends LuaUserdata {

	/**
	 * Holds the six method names that match the Lua-callable methods declared below one for one.
	 */
	public static final String[] methods =new String[]{
        "checkRegisterUserInfo",
        "phoneRegister",
        "thirdRegister",
        "thirdPlatformRegister",
        "registerSelectPhoto",
        "registerCosmosBindPhone"
	};

	protected UDRegisterRequestManager_udwrapper(long pointer, LuaValue[] initValues) {
		super(pointer, initValues);
		// Creates the manager from the Lua init values. The manager keeps only globals.
		javaUserdata = newUserdata(initValues);
	}

	protected Object newUserdata(LuaValue[] initValues){
		return new UDRegisterRequestManager(globals, initValues);
	}

	public UDRegisterRequestManager_udwrapper(Globals globals, Object javaUserdata) {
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
			// The manager has no release step. Collection only drops its cached registration
			// helper, and any cached bind helper stays set on the manager object.
			UDRegisterRequestManager ud = (UDRegisterRequestManager) javaUserdata;
			javaUserdata = null;
			ud.clearRequestHelper();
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
			// Equality follows the wrapped managers, and two wrappers that both hold no manager
			// count as equal.
			return javaUserdata.equals(((LuaUserdata) other).getJavaUserdata());
		}
		return ((LuaUserdata) other).getJavaUserdata() == null;
	}

	@Override
	public UDRegisterRequestManager getJavaUserdata() {
		return(UDRegisterRequestManager) javaUserdata;
	}


    @org.luaj.vm2.utils.CalledByLua
    public LuaValue[] checkRegisterUserInfo(LuaValue[] arg) {
        // Any argument slot that is missing or not a string becomes null, and the manager method
        // receives that null.
        String arg0 = arg.length > 0 && arg[0].isString() ? arg[0].toJavaString() : null;
        String arg1 = arg.length > 1 && arg[1].isString() ? arg[1].toJavaString() : null;
        String arg2 = arg.length > 2 && arg[2].isString() ? arg[2].toJavaString() : null;
        // A missing fourth slot gives null. A present value that is not a LuaFunction throws
        // ClassCastException before the manager is called.
        LuaFunction arg3 = (LuaFunction) (arg.length > 3 ? arg[3] : null);
        ((UDRegisterRequestManager)javaUserdata).checkRegisterUserInfo(arg0, arg1, arg2, arg3);
        return null;
    }

    @org.luaj.vm2.utils.CalledByLua
    public LuaValue[] phoneRegister(LuaValue[] arg) {
        String arg0 = arg.length > 0 && arg[0].isString() ? arg[0].toJavaString() : null;
        String arg1 = arg.length > 1 && arg[1].isString() ? arg[1].toJavaString() : null;
        String arg2 = arg.length > 2 && arg[2].isString() ? arg[2].toJavaString() : null;
        String arg3 = arg.length > 3 && arg[3].isString() ? arg[3].toJavaString() : null;
        LuaFunction arg4 = (LuaFunction) (arg.length > 4 ? arg[4] : null);
        ((UDRegisterRequestManager)javaUserdata).phoneRegister(arg0, arg1, arg2, arg3, arg4);
        return null;
    }

    @org.luaj.vm2.utils.CalledByLua
    public LuaValue[] thirdRegister(LuaValue[] arg) {
        String arg0 = arg.length > 0 && arg[0].isString() ? arg[0].toJavaString() : null;
        String arg1 = arg.length > 1 && arg[1].isString() ? arg[1].toJavaString() : null;
        String arg2 = arg.length > 2 && arg[2].isString() ? arg[2].toJavaString() : null;
        String arg3 = arg.length > 3 && arg[3].isString() ? arg[3].toJavaString() : null;
        String arg4 = arg.length > 4 && arg[4].isString() ? arg[4].toJavaString() : null;
        String arg5 = arg.length > 5 && arg[5].isString() ? arg[5].toJavaString() : null;
        // The seventh slot becomes null when missing or nil. Otherwise the Translator from this
        // userdata's globals converts it to a Map.
        Map arg6 = arg.length > 6 && !arg[6].isNil() ? (Map) Translator.fromGlobals(getGlobals()).translateLuaToJava(arg[6], Map.class) : null;
        ((UDRegisterRequestManager)javaUserdata).thirdRegister(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
        return null;
    }

    @org.luaj.vm2.utils.CalledByLua
    public LuaValue[] thirdPlatformRegister(LuaValue[] arg) {
        // The Map is decoded even though the manager method does not forward the callback in slot
        // two.
        Map arg0 = arg.length > 0 && !arg[0].isNil() ? (Map) Translator.fromGlobals(getGlobals()).translateLuaToJava(arg[0], Map.class) : null;
        LuaFunction arg1 = (LuaFunction) (arg.length > 1 ? arg[1] : null);
        ((UDRegisterRequestManager)javaUserdata).thirdPlatformRegister(arg0, arg1);
        return null;
    }

    @org.luaj.vm2.utils.CalledByLua
    public LuaValue[] registerSelectPhoto(LuaValue[] arg) {
        String arg0 = arg.length > 0 && arg[0].isString() ? arg[0].toJavaString() : null;
        String arg1 = arg.length > 1 && arg[1].isString() ? arg[1].toJavaString() : null;
        String arg2 = arg.length > 2 && arg[2].isString() ? arg[2].toJavaString() : null;
        // The view argument is converted to an ImageView with the same Translator, and a nil slot
        // gives null.
        ImageView arg3 = arg.length > 3 && !arg[3].isNil() ? (ImageView) Translator.fromGlobals(getGlobals()).translateLuaToJava(arg[3], ImageView.class) : null;
        LuaFunction arg4 = (LuaFunction) (arg.length > 4 ? arg[4] : null);
        ((UDRegisterRequestManager)javaUserdata).registerSelectPhoto(arg0, arg1, arg2, arg3, arg4);
        return null;
    }

    @org.luaj.vm2.utils.CalledByLua
    public LuaValue[] registerCosmosBindPhone(LuaValue[] arg) {
        // A missing or nil first slot gives null params. The manager passes them to the bind
        // helper as they are.
        Map arg0 = arg.length > 0 && !arg[0].isNil() ? (Map) Translator.fromGlobals(getGlobals()).translateLuaToJava(arg[0], Map.class) : null;
        LuaFunction arg1 = (LuaFunction) (arg.length > 1 ? arg[1] : null);
        ((UDRegisterRequestManager)javaUserdata).registerCosmosBindPhone(arg0, arg1);
        return null;
    }

}
