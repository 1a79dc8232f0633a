/*
 * Adapts UDChangePasswordManager to the Lua runtime. Each method reads positional Lua arguments,
 * converting strings to Java strings or null and casting the callback, then forwards the call to
 * the wrapped manager. No method returns a value to Lua. Lua equality and string conversion
 * delegate to the wrapped manager. When Lua collects the object, the GC hook detaches the manager
 * and clears its helper before the base cleanup runs.
 */
package com.talvetra.android.mvvm.luaview.ud;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.utils.CalledByLua;

@CalledByLua
public class UDChangePasswordManager_udwrapper extends LuaUserdata {
    /**
     * Names exposed to Lua; each one matches a CalledByLua method below with the same name.
     */
    public static final String[] methods = new String[] { "changePasswordForQQ", "changePasswordForWechat", "setPasswordForNewUser", "callPictureVerifyView", "forgetPassword" };

    /**
     * Used when a script creates the object: builds a new manager, which builds its helper at
     * once.
     */
    protected UDChangePasswordManager_udwrapper(long jUdCptr, LuaValue[] initParams) {
        super(jUdCptr, initParams);
        javaUserdata = newUserdata(initParams);
    }

    /**
     * Wraps a manager object that already exists.
     */
    public UDChangePasswordManager_udwrapper(Globals globals, Object javaUd) {
        super(globals, javaUd);
    }

    //region 函数列表
    @CalledByLua
    public LuaValue[] changePasswordForQQ(LuaValue[] v) {
        // code at index 0 and password at index 1, each null unless present as a Lua string. A
        // missing callback becomes null.
        String code = v.length > 0 && v[0].isString() ? v[0].toJavaString() : null;
        String pwd = v.length > 1 && v[1].isString() ? v[1].toJavaString() : null;
        LuaFunction callback = (LuaFunction) (v.length > 2 ? v[2] : null);
        ((UDChangePasswordManager) javaUserdata).changePasswordForQQ(code, pwd, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] changePasswordForWechat(LuaValue[] v) {
        String code = v.length > 0 && v[0].isString() ? v[0].toJavaString() : null;
        String pwd = v.length > 1 && v[1].isString() ? v[1].toJavaString() : null;
        LuaFunction callback = (LuaFunction) (v.length > 2 ? v[2] : null);
        ((UDChangePasswordManager) javaUserdata).changePasswordForWechat(code, pwd, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] setPasswordForNewUser(LuaValue[] v) {
        String code = v.length > 0 && v[0].isString() ? v[0].toJavaString() : null;
        String pwd = v.length > 1 && v[1].isString() ? v[1].toJavaString() : null;
        LuaFunction callback = (LuaFunction) (v.length > 2 ? v[2] : null);
        ((UDChangePasswordManager) javaUserdata).setPasswordForNewUser(code, pwd, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] callPictureVerifyView(LuaValue[] v) {
        String code = v.length > 0 && v[0].isString() ? v[0].toJavaString() : null;
        String pwd = v.length > 1 && v[1].isString() ? v[1].toJavaString() : null;
        LuaFunction callback = (LuaFunction) (v.length > 2 ? v[2] : null);
        ((UDChangePasswordManager) javaUserdata).callPictureVerifyView(code, pwd, callback);

        return null;
    }

    @CalledByLua
    public LuaValue[] forgetPassword(LuaValue[] v) {
        ((UDChangePasswordManager) javaUserdata).forgetPassword();

        return null;
    }

    //endregion

    //region Public methods
    @Override
    public UDChangePasswordManager getJavaUserdata() {
        return (UDChangePasswordManager) javaUserdata;
    }

    @CalledByLua
    protected boolean __onLuaEq(Object o) {
        return equals(o);
    }

    /**
     * Two wrappers are equal when they are the same class and their managers are equal, or when
     * both wrap nothing.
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
        // Shows the wrapped manager's toString, or "null" once it has been detached.
        return String.valueOf(javaUserdata);
    }

    //endregion

    protected Object newUserdata(LuaValue[] values) {
        return new UDChangePasswordManager(globals, values);
    }

    //region GC method

    @Override
    @CalledByLua
    protected void __onLuaGc() {
        // Detaches the manager and clears its helper once. Later calls find javaUserdata null and
        // skip straight to the base cleanup.
        if(javaUserdata != null) {
            UDChangePasswordManager __ud__ = (UDChangePasswordManager) javaUserdata;
            javaUserdata = null;
            __ud__.clearBridgeHelper();
            javaUserdata = null;
        }
        super.__onLuaGc();
    }
    //endregion

}
