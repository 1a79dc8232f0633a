/*
 * Lua-callable adapters for LTAccountCacheManager. Each static method takes the Lua state handle
 * and the argument array, converts the arguments to Java, calls the matching bridged method and
 * wraps the result in a LuaValue array. Strings go through LuaString.valueOf and booleans become
 * LuaValue.True or False. Lists and maps go through the Translator bound to the state's Globals.
 * Adapters for void methods return null instead of an array.
 */
package com.talvetra.android.mvvm.luaview.lt;

@org.luaj.vm2.utils.CalledByLua
public class LTAccountCacheManager_sbwrapper
{

	/**
	 * Holds eleven names, one for each adapter method below. The order here differs from the order
	 * of the declarations.
	 */
	public static final java.lang.String[] methods = new java.lang.String[]{"getAllLocalAccountList","getCurrentUser","getCurrentAccountUserId","isOnline","clearLoginWithoutPwdToken","removeUser","isQQInstall","isWXInstall","registerCacheInput","getRegisterCacheInput","agreePrivacy"};

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] getAllLocalAccountList(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		// The Globals for this luaState supply the Translator, which converts the Java list of
		// maps into a Lua value.
		org.luaj.vm2.Globals globals = org.luaj.vm2.Globals.fromState(luaState);
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{com.talvetra.mls.wrapper.Translator.fromGlobals(globals).translateJavaToLua(globals, LTAccountCacheManager.getAllLocalAccountList())});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] getCurrentAccountUserId(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{org.luaj.vm2.LuaString.valueOf(LTAccountCacheManager.getCurrentAccountUserId())});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] getCurrentUser(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		org.luaj.vm2.Globals globals = org.luaj.vm2.Globals.fromState(luaState);
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{com.talvetra.mls.wrapper.Translator.fromGlobals(globals).translateJavaToLua(globals, LTAccountCacheManager.getCurrentUser())});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] getRegisterCacheInput(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		// A missing or non-string first argument becomes null instead of raising an error. For
		// example, calling with no arguments or with a table passes null as the email.
		java.lang.String email =  (args.length > 0 && args[0].isString()) ? args[0].toJavaString(): null;
		java.util.Map registerCacheInput = LTAccountCacheManager.getRegisterCacheInput(email);
		org.luaj.vm2.Globals globals = org.luaj.vm2.Globals.fromState(luaState);
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{com.talvetra.mls.wrapper.Translator.fromGlobals(globals).translateJavaToLua(globals, registerCacheInput)});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] isOnline(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		// The Java boolean picks one of the two Lua boolean constants, so the adapter never
		// returns a nil slot.
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{ LTAccountCacheManager.isOnline() ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False()});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] clearLoginWithoutPwdToken(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		java.lang.String userId =  (args.length > 0 && args[0].isString()) ? args[0].toJavaString(): null;
		LTAccountCacheManager.clearLoginWithoutPwdToken(userId);
		return null;
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] removeUser(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		java.lang.String userId =  (args.length > 0 && args[0].isString()) ? args[0].toJavaString(): null;
		LTAccountCacheManager.removeUser(userId);
		return null;
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] isQQInstall(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{ LTAccountCacheManager.isQQInstall() ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False()});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] isWXInstall(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{ LTAccountCacheManager.isWXInstall() ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False()});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] registerCacheInput(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		java.lang.String email =  (args.length > 0 && args[0].isString()) ? args[0].toJavaString(): null;
		// Arguments are read by position, 0 to 3. If Lua passes only email and sex, nickName and
		// birthday both arrive as null.
		java.lang.String sex =  (args.length > 1 && args[1].isString()) ? args[1].toJavaString(): null;
		java.lang.String nickName =  (args.length > 2 && args[2].isString()) ? args[2].toJavaString(): null;
		java.lang.String birthday =  (args.length > 3 && args[3].isString()) ? args[3].toJavaString(): null;
		LTAccountCacheManager.registerCacheInput(email, sex, nickName, birthday);
		return null;
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] agreePrivacy(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		LTAccountCacheManager.agreePrivacy();
		return null;
	}
}
