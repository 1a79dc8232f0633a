/*
 * Lua-callable adapters for LTQuickLoginManager. The four boolean checks become Lua true or false,
 * getSdkSource and getPhoneNumber become Lua strings, and cosmosGetPhoneNumber returns null. None
 * of these adapters reads args, so any arguments passed from Lua are ignored.
 */
package com.talvetra.android.mvvm.luaview.lt;

@org.luaj.vm2.utils.CalledByLua
public class LTQuickLoginManager_sbwrapper
{

	/**
	 * Holds six names, one for each adapter below, in an order that differs from the declarations.
	 */
	public static final java.lang.String[] methods = new java.lang.String[]{"getSdkSource","getPhoneNumber","shouldShowQuickLogin","isOpenQuickPhoneLogin","isInitRefresh","cosmosGetPhoneNumber"};

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] getSdkSource(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		// Strings go to LuaString.valueOf unchanged, with no null replacement like the one
		// getSecurityMmuid applies.
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{org.luaj.vm2.LuaString.valueOf(LTQuickLoginManager.getSdkSource())});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] getPhoneNumber(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{org.luaj.vm2.LuaString.valueOf(LTQuickLoginManager.getPhoneNumber())});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] shouldShowQuickLogin(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		// The boolean adapters call their Java method once and use the result to choose the Lua
		// true or false constant.
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{ LTQuickLoginManager.shouldShowQuickLogin() ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False()});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] isOpenQuickPhoneLogin(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{ LTQuickLoginManager.isOpenQuickPhoneLogin() ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False()});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] isInitRefresh(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{ LTQuickLoginManager.isInitRefresh() ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False()});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] cosmosGetPhoneNumber(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		// Only the prefetch is triggered here and nothing comes back to Lua. The number is read
		// through the separate getPhoneNumber call.
		LTQuickLoginManager.cosmosGetPhoneNumber();
		return null;
	}
}
