/*
 * Adapts UDAccountRequestManager to the Lua runtime. Each method takes the raw Lua argument array,
 * turns each position into a Java value and forwards the call to the manager held in javaUserdata.
 * A string argument becomes null when its position is absent or not a string. Table arguments are
 * translated into Java maps through the runtime's Translator, and callbacks are cast to
 * LuaFunction. Only startPermissionCheck returns a value to Lua; the other methods return null.
 * When Lua collects the object, the GC hook detaches the manager and clears its cached helper
 * before the base cleanup runs.
 */
package com.talvetra.android.mvvm.luaview.ud;

import com.talvetra.mls.wrapper.Translator;

import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.utils.CalledByLua;

@CalledByLua
public class UDAccountRequestManager_udwrapper extends LuaUserdata {
    /**
     * Names of the methods exposed to Lua; each one matches a CalledByLua method below with the
     * same name.
     */
    public static final String[] methods = new String[] { "accountTokenLogin", "accountNormalLogin", "sessionLogin", "getVerifyCode", "phoneSMSLogin", "phoneSMSLoginExt", "qqLogin", "wechatLogin", "doQuickLogin", "fbLogin", "googleLogin", "phoneMultiQuickLogin", "startPermissionCheck" };

    /**
     * Used when a script creates the object: builds a new manager bound to this wrapper's globals.
     */
    protected UDAccountRequestManager_udwrapper(long jUdCptr, LuaValue[] initParams) {
        super(jUdCptr, initParams);
        javaUserdata = newUserdata(initParams);
    }

    /**
     * Wraps a manager object that already exists instead of creating one.
     */
    public UDAccountRequestManager_udwrapper(Globals globals, Object javaUd) {
        super(globals, javaUd);
    }

    //region 函数列表
    @CalledByLua
    public LuaValue[] accountTokenLogin(LuaValue[] v) {
        // String arguments follow one pattern: the index must exist and hold a Lua string,
        // otherwise null is forwarded.
        String accountId = v.length > 0 && v[0].isString() ? v[0].toJavaString() : null;
        String token = v.length > 1 && v[1].isString() ? v[1].toJavaString() : null;
        // A missing callback position gives null; a present value is cast to LuaFunction.
        LuaFunction callback = (LuaFunction) (v.length > 2 ? v[2] : null);
        ((UDAccountRequestManager) javaUserdata).accountTokenLogin(accountId, token, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] accountNormalLogin(LuaValue[] v) {
        String accountId = v.length > 0 && v[0].isString() ? v[0].toJavaString() : null;
        String token = v.length > 1 && v[1].isString() ? v[1].toJavaString() : null;
        LuaFunction callback = (LuaFunction) (v.length > 2 ? v[2] : null);
        Map<String, String> extraParams = null;
        // The extra table is translated only when it is present and not nil. Otherwise null
        // reaches the manager, which replaces it with an empty map.
        if (v.length > 3 && !v[3].isNil()) {
            // Converts the Lua table into a Java Map using the Translator tied to this object's
            // globals.
            extraParams = (Map<String, String>) Translator.fromGlobals(this.getGlobals()).translateLuaToJava(v[3], Map.class);
        }
        ((UDAccountRequestManager) javaUserdata).accountNormalLogin(accountId, token, callback, extraParams);

        return null;
    }

    @CalledByLua
    public LuaValue[] sessionLogin(LuaValue[] v) {
        String uid = v.length > 0 && v[0].isString() ? v[0].toJavaString() : null;
        String token = v.length > 1 && v[1].isString() ? v[1].toJavaString() : null;
        LuaFunction callback = (LuaFunction) (v.length > 2 ? v[2] : null);
        ((UDAccountRequestManager) javaUserdata).sessionLogin(uid, token, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] getVerifyCode(LuaValue[] v) {
        String area = v.length > 0 && v[0].isString() ? v[0].toJavaString() : null;
        String phoneNum = v.length > 1 && v[1].isString() ? v[1].toJavaString() : null;
        // The third argument is converted with toInt, and the callback moves to index 3.
        int verifyCodeType = v[2].toInt();
        LuaFunction callback = (LuaFunction) (v.length > 3 ? v[3] : null);
        ((UDAccountRequestManager) javaUserdata).getVerifyCode(area, phoneNum, verifyCodeType, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] phoneSMSLogin(LuaValue[] v) {
        String area = v.length > 0 && v[0].isString() ? v[0].toJavaString() : null;
        String phoneNum = v.length > 1 && v[1].isString() ? v[1].toJavaString() : null;
        String verifyCode = v.length > 2 && v[2].isString() ? v[2].toJavaString() : null;
        LuaFunction callback = (LuaFunction) (v.length > 3 ? v[3] : null);
        ((UDAccountRequestManager) javaUserdata).phoneSMSLogin(area, phoneNum, verifyCode, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] phoneSMSLoginExt(LuaValue[] v) {
        Map<String, Object> params = null;
        // A nil or missing first argument leaves params null when it reaches the manager.
        if (v.length > 0 && !v[0].isNil()) {
            params = (Map<String, Object>) Translator.fromGlobals(this.getGlobals()).translateLuaToJava(v[0], Map.class);
        }
        LuaFunction callback = (LuaFunction) (v.length > 1 ? v[1] : null);
        ((UDAccountRequestManager) javaUserdata).phoneSMSLoginExt(params, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] qqLogin(LuaValue[] v) {
        // Request code at index 0, converted with toInt; callback at index 1.
        int requestCode = v[0].toInt();
        LuaFunction callback = (LuaFunction) (v.length > 1 ? v[1] : null);
        ((UDAccountRequestManager) javaUserdata).qqLogin(requestCode, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] wechatLogin(LuaValue[] v) {
        int requestCode = v[0].toInt();
        LuaFunction callback = (LuaFunction) (v.length > 1 ? v[1] : null);
        ((UDAccountRequestManager) javaUserdata).wechatLogin(requestCode, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] doQuickLogin(LuaValue[] v) {
        // randomId at index 0 and callback at index 1.
        String randomId = v.length > 0 && v[0].isString() ? v[0].toJavaString() : null;
        LuaFunction callback = (LuaFunction) (v.length > 1 ? v[1] : null);
        ((UDAccountRequestManager) javaUserdata).doQuickLogin(randomId, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] fbLogin(LuaValue[] v) {
        int requestCode = v[0].toInt();
        LuaFunction callback = (LuaFunction) (v.length > 1 ? v[1] : null);
        ((UDAccountRequestManager) javaUserdata).fbLogin(requestCode, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] googleLogin(LuaValue[] v) {
        int requestCode = v[0].toInt();
        LuaFunction callback = (LuaFunction) (v.length > 1 ? v[1] : null);
        ((UDAccountRequestManager) javaUserdata).googleLogin(requestCode, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] phoneMultiQuickLogin(LuaValue[] v) {
        // Four positional arguments: randomId, area, phone number, then callback.
        String randomId = v.length > 0 && v[0].isString() ? v[0].toJavaString() : null;
        String area = v.length > 1 && v[1].isString() ? v[1].toJavaString() : null;
        String phoneNum = v.length > 2 && v[2].isString() ? v[2].toJavaString() : null;
        LuaFunction callback = (LuaFunction) (v.length > 3 ? v[3] : null);
        ((UDAccountRequestManager) javaUserdata).phoneMultiQuickLogin(randomId, area, phoneNum, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] startPermissionCheck(LuaValue[] v) {
        int type = v[0].toInt();
        boolean result = ((UDAccountRequestManager) this.javaUserdata).startPermissionCheck(type);
        // Wraps the boolean as a single Lua value so the script receives true or false.
        return LuaValue.varargsOf(new LuaValue[] { (result ? LuaValue.True() : LuaValue.False()) });
    }

    //endregion

    //region Public methods
    @Override
    public UDAccountRequestManager getJavaUserdata() {
        // Typed access to the wrapped manager; null after the GC hook has run.
        return (UDAccountRequestManager) javaUserdata;
    }

    @CalledByLua
    protected boolean __onLuaEq(Object o) {
        return equals(o);
    }

    /**
     * Two wrappers are equal when they are the same class and their wrapped managers are equal by
     * equals, or when both wrap nothing.
     */
    @Override public boolean equals(Object o) {
        if(o == null)return false;
        if(o == this)return true;
        if(o.getClass() != this.getClass())return false;
        if(javaUserdata != null)
            return javaUserdata.equals(((LuaUserdata) o).getJavaUserdata());

        return ((LuaUserdata) o).getJavaUserdata() == null;
    }

    @Override @CalledByLua
    public String toString() {
        // Lua string conversion shows the wrapped manager's toString, or "null" once it has been
        // detached.
        return String.valueOf(javaUserdata);
    }

    //endregion

    protected Object newUserdata(LuaValue[] values) {
        // Builds the manager with the inherited globals field; initialization values are passed
        // along.
        return new UDAccountRequestManager(globals, values);
    }

    //region GC method

    @Override
    @CalledByLua
    protected void __onLuaGc() {
        // The manager is taken out of the wrapper and its cached helper is cleared. A second call
        // finds javaUserdata null and goes straight to the base cleanup.
        if(javaUserdata != null) {
            UDAccountRequestManager __ud__ = (UDAccountRequestManager) javaUserdata;
            javaUserdata = null;
            __ud__.clearBridgeHelper();
            javaUserdata = null;
        }
        // Base class cleanup runs on every call, whether or not a manager was attached.
        super.__onLuaGc();
    }
    //endregion

}
