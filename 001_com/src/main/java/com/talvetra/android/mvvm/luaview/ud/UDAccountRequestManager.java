/*
 * Exposes account login and verification requests to Lua scripts and hands each call to one shared
 * login request helper taken from the hosting screen. The helper is resolved lazily on first use.
 * If the host context is one of the two login activities, that activity's helper is reused;
 * otherwise a new helper with an empty transmit bean is built. The result is cached until
 * clearBridgeHelper drops it. Third-party logins and the permission check act directly on the host
 * when it is a BaseActivity, and otherwise do nothing or return false.
 */
package com.talvetra.android.mvvm.luaview.ud;

import android.content.Context;

import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean;
import com.talvetra.android.mvvm.luaview.utils.AccountLoginRequestBridgeHelper;
import com.talvetra.android.mvvm.luaview.utils.ThirdLoginHelper;
import com.talvetra.android.mvvm.luaview.view.LoginLuaActivity;
import com.talvetra.android.mvvm.luaview.view.LoginVerifyLuaActivity;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.LuaHost;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.momo.permission.BasicPermissionActivity;

import java.util.HashMap;
import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;

@LuaClass
public class UDAccountRequestManager {

    /**
     * Script runtime this object was created in; its host supplies the Android context for every
     * call.
     */
    private Globals globals;

    /**
     * Cached helper shared by all request methods; null until getBridgeHelper first runs, and null
     * again after clearBridgeHelper.
     */
    private AccountLoginRequestBridgeHelper bridgeHelper;

    /**
     * The two instanceof checks are independent, so a matching activity's helper is always taken
     * first. A new helper is built only when neither check yields a non-null one, which includes a
     * matching activity whose own field is null. After clearBridgeHelper, the next call resolves
     * the helper again.
     */
    public AccountLoginRequestBridgeHelper getBridgeHelper() {
        if (bridgeHelper == null) {
            Context activity = this.getContext();
            if (activity instanceof LoginLuaActivity) {
                bridgeHelper = ((LoginLuaActivity) activity).accountLoginRequestBridgeHelper;
            }

            if (activity instanceof LoginVerifyLuaActivity) {
                bridgeHelper = ((LoginVerifyLuaActivity) activity).accountLoginRequestBridgeHelper;
            }

            if (bridgeHelper == null) {
                // Fallback for a null context, a context that is neither activity, or an activity
                // without a helper.
                bridgeHelper = new AccountLoginRequestBridgeHelper(getContext(), new LoginRegisterTransmitBean());
            }
        }
        return bridgeHelper;
    }

    /**
     * initParams is not kept; the constructor only records the runtime.
     */
    public UDAccountRequestManager(Globals globals, LuaValue[] initParams) {
        this.globals = globals;
    }

    @LuaBridge
    public void accountTokenLogin(String accountId, String token, LuaFunction luaFunction) {
        getBridgeHelper().loginWithAutoToken(accountId, token, luaFunction);
    }

    @LuaBridge
    public void accountNormalLogin(String accountId, String token, LuaFunction luaFunction, Map<String, String> map) {
        // Scripts may omit the extra parameters table, so an empty map is passed down in its place
        // and the helper never receives null from this method.
        if (map == null) {
            map = new HashMap<>();
        }
        getBridgeHelper().loginWithPassword(accountId, token, luaFunction, map);
    }

    @LuaBridge
    public void sessionLogin(String uid, String token, LuaFunction luaFunction) {
        // uid is passed twice, as both the first and the third argument of the session login.
        getBridgeHelper().loginWithSession(uid, token, uid, luaFunction);
    }

    @LuaBridge
    public void getVerifyCode(String area, String phoneNum, int verifyCodeType, LuaFunction luaFunction) {
        getBridgeHelper().requestPhoneCode(area, phoneNum, verifyCodeType, luaFunction);
    }

    @LuaBridge
    public void phoneSMSLogin(String area, String phoneNum, String verifyCode, LuaFunction luaFunction) {
        // Extra parameters are null here; phoneSMSLoginExt is the variant that supplies them.
        getBridgeHelper().loginWithVerifyCode(area, phoneNum, verifyCode, luaFunction, null);
    }


    @LuaBridge
    public void phoneSMSLoginExt(Map<String, Object> params, LuaFunction luaFunction) {
        // Fields are read by fixed keys, and a missing key gives null for that argument. params
        // itself must be non-null, or get throws a NullPointerException.
        String area = (String) params.get("areaCode");
        String phoneNum = (String) params.get("phoneNum");
        String verifyCode = (String) params.get("smsCode");
        // Unchecked cast: the value stored under extraParams must be a string-to-string map.
        Map<String, String> extraParams = (Map<String, String>) params.get("extraParams");

        getBridgeHelper().loginWithVerifyCode(area, phoneNum, verifyCode, luaFunction, extraParams);
    }

    @LuaBridge
    public void fbLogin(int requestCode, LuaFunction luaFunction) {
        // Third-party logins need a BaseActivity host, and under any other host the call has no
        // effect. requestCode is passed through unchanged.
        if (getContext() instanceof BaseActivity) {
            ThirdLoginHelper.loginWithFacebook((BaseActivity) getContext(), requestCode);
        }
    }

    @LuaBridge
    public void googleLogin(int requestCode, LuaFunction luaFunction) {
        if (getContext() instanceof BaseActivity) {
            ThirdLoginHelper.loginWithGoogle((BaseActivity) getContext(), requestCode);
        }
    }

    @LuaBridge
    public void qqLogin(int requestCode, LuaFunction luaFunction) {
        if (getContext() instanceof BaseActivity) {
            ThirdLoginHelper.loginWithQq((BaseActivity) getContext(), requestCode);
        }
    }

    @LuaBridge
    public void wechatLogin(int requestCode, LuaFunction luaFunction) {
        if (getContext() instanceof BaseActivity) {
            ThirdLoginHelper.loginWithWeixin((BaseActivity) getContext(), requestCode);
        }
    }

    @LuaBridge
    public void doQuickLogin(String randomId, LuaFunction luaFunction) {
        getBridgeHelper().quickLogin(luaFunction);
    }

    @LuaBridge
    public void phoneMultiQuickLogin(String randomId, String area, String phoneNum, LuaFunction luaFunction) {
        getBridgeHelper().loginWithSmsToken(randomId, area, phoneNum, luaFunction);
    }

    @LuaBridge
    public boolean startPermissionCheck(int type) {
        if (getContext() instanceof BaseActivity) {
            return BasicPermissionActivity.checkPermission((BaseActivity) getContext(), type, null, 1100);
        } else {
            return false;
        }
    }


    /**
     * Returns null when the runtime has no host. getBridgeHelper then builds a helper with a null
     * context.
     */
    public Context getContext() {
        LuaHost globals = this.globals.getHost();
        if (globals != null)
            return globals.context;
        return null;
    }

    /**
     * Drops the cached helper so the next request resolves it afresh; the wrapper's GC hook calls
     * this.
     */
    public void clearBridgeHelper() {
        this.bridgeHelper = null;
    }

}
