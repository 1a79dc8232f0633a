/*
 * Lua-callable adapters for LTLoginRegisterLog. Each reads up to two string arguments by position,
 * passes null for any that are missing or not strings, calls the matching logging method and
 * returns null.
 */
package com.talvetra.android.mvvm.luaview.lt;

@org.luaj.vm2.utils.CalledByLua
public class LTLoginRegisterLog_sbwrapper
{

	/**
	 * Lists the three exported names, one per adapter below, in an order that differs from the
	 * declarations.
	 */
	public static final java.lang.String[] methods = new java.lang.String[]{"logLoginRegisterClick","logPageShow","logLoginSuccess"};

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] logLoginRegisterClick(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		java.lang.String target =  (args.length > 0 && args[0].isString()) ? args[0].toJavaString(): null;
		java.lang.String fromType =  (args.length > 1 && args[1].isString()) ? args[1].toJavaString(): null;
		LTLoginRegisterLog.logLoginRegisterClick(target, fromType);
		return null;
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] logLoginSuccess(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		// The argument meaning differs from the click and page-show adapters: here position 0 is
		// mode and position 1 is loginType.
		java.lang.String mode =  (args.length > 0 && args[0].isString()) ? args[0].toJavaString(): null;
		java.lang.String loginType =  (args.length > 1 && args[1].isString()) ? args[1].toJavaString(): null;
		LTLoginRegisterLog.logLoginSuccess(mode, loginType);
		return null;
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] logPageShow(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		java.lang.String target =  (args.length > 0 && args[0].isString()) ? args[0].toJavaString(): null;
		java.lang.String fromType =  (args.length > 1 && args[1].isString()) ? args[1].toJavaString(): null;
		LTLoginRegisterLog.logPageShow(target, fromType);
		return null;
	}
}
