/*
 * Exposes password change, first-time password setup and password reset to Lua, forwarding each
 * call to one change-password helper. The helper is built eagerly from the host context when the
 * object is constructed. Nothing in this class rebuilds the helper, so the request methods can be
 * used only before clearBridgeHelper runs.
 */
package com.talvetra.android.mvvm.luaview.ud;

import android.content.Context;

import com.talvetra.android.mvvm.luaview.utils.ChangePwdRequsetBridgeHelper;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.LuaHost;
import com.talvetra.mls.annotation.LuaClass;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;

@LuaClass
public class UDChangePasswordManager {

    private Globals globals;

    private ChangePwdRequsetBridgeHelper bridgeHelper;

    public UDChangePasswordManager(Globals globals, LuaValue[] initParams) {
        this.globals = globals;
        // bridgeHelper is always null in a freshly built object, so a helper is always created
        // here. getContext may hand it a null context if the runtime has no host.
        if (bridgeHelper == null) {
            bridgeHelper = new ChangePwdRequsetBridgeHelper(getContext());
        }
    }

    @LuaBridge
    public void changePasswordForQQ(String code, String pwd, LuaFunction luaFunction) {
        // Argument order flips: the helper takes the password first and the code second. The same
        // holds for the next two methods.
        bridgeHelper.changePwdThirdIdMode2(pwd, code, luaFunction);
    }

    @LuaBridge
    public void changePasswordForWechat(String code, String pwd, LuaFunction luaFunction) {
        bridgeHelper.changePwdThirdIdMode1(pwd, code, luaFunction);
    }

    @LuaBridge
    public void setPasswordForNewUser(String code, String pwd, LuaFunction luaFunction) {
        bridgeHelper.changePwdByType(pwd, code, luaFunction);
    }

    @LuaBridge
    public void callPictureVerifyView(String code, String pwd, LuaFunction luaFunction) {
        // Unlike the three methods above, this call keeps the code first and the password second.
        bridgeHelper.changePwdWithVerify(code, pwd, luaFunction);
    }
    @LuaBridge
    public void forgetPassword() {
        bridgeHelper.forgetPassword();
    }

    /**
     * Returns the host's context, or null when the runtime has no host.
     */
    public Context getContext() {
        LuaHost globals = this.globals.getHost();
        if (globals != null)
            return globals.context;
        return null;
    }

    /**
     * Detaches the helper; the wrapper's GC hook calls this.
     */
    public void clearBridgeHelper() {
        this.bridgeHelper = null;
    }


}
