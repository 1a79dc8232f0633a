/*
 * Lua-callable adapters for LTLoginTool. Boolean checks become Lua true or false, and the id
 * becomes a Lua string. The parameter map is converted by the Translator of the state's Globals.
 * openSendMessage takes a Lua value that is converted into a Java Map. The methods array lists the
 * eight exported names, one for each adapter below.
 */
package com.talvetra.android.mvvm.luaview.lt;

@org.luaj.vm2.utils.CalledByLua
public class LTLoginTool_sbwrapper
{

	public static final java.lang.String[] methods = new java.lang.String[]{"isQQInstalledAndSupported","isWechatInstalledAndSupported","isFBInstalledAndSupported","isGoogleInstalledAndSupported","isInLoginGuideExp","getSecurityMmuid","getOverseaParams","openSendMessage"};

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] isQQInstalledAndSupported(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{ LTLoginTool.isQQInstalledAndSupported() ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False()});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] isWechatInstalledAndSupported(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{ LTLoginTool.isWechatInstalledAndSupported() ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False()});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] isFBInstalledAndSupported(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{ LTLoginTool.isFBInstalledAndSupported() ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False()});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] isGoogleInstalledAndSupported(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{ LTLoginTool.isGoogleInstalledAndSupported() ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False()});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] isInLoginGuideExp(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{ LTLoginTool.isInLoginGuideExp() ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False()});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] getSecurityMmuid(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		// getSecurityMmuid replaces null with an empty string, so this conversion always receives
		// a string.
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{org.luaj.vm2.LuaString.valueOf(LTLoginTool.getSecurityMmuid())});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] getOverseaParams(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		org.luaj.vm2.Globals globals = org.luaj.vm2.Globals.fromState(luaState);
		// The three string values of the returned map are converted for Lua by the Translator
		// bound to this state.
		return org.luaj.vm2.LuaValue.varargsOf(new org.luaj.vm2.LuaValue[]{com.talvetra.mls.wrapper.Translator.fromGlobals(globals).translateJavaToLua(globals, LTLoginTool.getOverseaParams())});
	}

	@org.luaj.vm2.utils.CalledByLua
	public static org.luaj.vm2.LuaValue[] openSendMessage(long luaState, org.luaj.vm2.LuaValue[] args)
	{
		org.luaj.vm2.Globals globals = org.luaj.vm2.Globals.fromState(luaState);
		// Unlike the string adapters, this one checks only for nil. Any non-nil first argument is
		// handed to translateLuaToJava with Map as the target type, while nil or no argument
		// passes null.
		java.util.Map params =  (args.length > 0 && !args[0].isNil()) ? (java.util.Map)com.talvetra.mls.wrapper.Translator.fromGlobals(globals).translateLuaToJava(args[0], java.util.Map.class): null;
		LTLoginTool.openSendMessage(params);
		return null;
	}
}
