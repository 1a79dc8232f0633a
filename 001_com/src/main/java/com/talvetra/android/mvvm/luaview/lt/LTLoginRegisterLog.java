/*
 * Lets Lua record login and registration events by forwarding each call's two strings, unchanged,
 * to the method of the same name on LoginRegisterLog.instance. The class holds no state.
 */
package com.talvetra.android.mvvm.luaview.lt;

import com.talvetra.android.mvvm.common.log.LoginRegisterLog;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;

@LuaClass(isStatic = true)
public class LTLoginRegisterLog {

    @LuaBridge
    public static void logLoginRegisterClick(String target, String fromType) {
        LoginRegisterLog.instance.logLoginRegisterClick(target, fromType);
    }

    @LuaBridge
    public static void logLoginSuccess(String mode, String loginType) {
        LoginRegisterLog.instance.logLoginSuccess(mode, loginType);
    }

    @LuaBridge
    public static void logPageShow(String target, String fromType) {
        LoginRegisterLog.instance.logPageShow(target, fromType);
    }
}
