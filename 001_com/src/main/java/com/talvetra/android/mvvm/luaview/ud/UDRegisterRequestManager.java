/*
 * Connects Lua registration scripts to helper objects that the hosting activity owns. Each bridge
 * method first gets its helper lazily from the host Context and caches it, then passes the Lua
 * arguments on. The registration helper comes only from a RegisterLuaActivity host. The bind
 * helper comes from a LuaViewUnLoginActivity or LoginVerifyLuaActivity host. With any other host,
 * the getter returns null and the bridge call throws NullPointerException. clearRequestHelper
 * drops the cached registration helper, and the Lua wrapper calls it on garbage collection.
 */
package com.talvetra.android.mvvm.luaview.ud;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.cosmos.mdlog.MDLog;
import com.talvetra.android.mvvm.luaview.utils.ActivityLogger;
import com.talvetra.android.mvvm.luaview.utils.RegisterBindRequestBridgeHelper;
import com.talvetra.android.mvvm.luaview.utils.RegisterRequsetBridgeHelper;
import com.talvetra.android.mvvm.luaview.view.LoginVerifyLuaActivity;
import com.talvetra.android.mvvm.luaview.view.LuaViewUnLoginActivity;
import com.talvetra.android.mvvm.luaview.view.RegisterLuaActivity;
import com.talvetra.mgs.sdk.utils.LogUtils;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.LuaHost;
import com.talvetra.mls.annotation.LuaClass;

import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;

@LuaClass
public class UDRegisterRequestManager {
    private Globals globals;
    /**
     * Stays null until a lookup runs while the host is a RegisterLuaActivity. After that it is
     * reused until clearRequestHelper runs.
     */
    private RegisterRequsetBridgeHelper requestHelper;
    private RegisterBindRequestBridgeHelper bindHelper;

    /*
     * 构造器
     * */
    public UDRegisterRequestManager(Globals globals, LuaValue[] initParams) {
        LogUtils.d("Test", "UDRegisterRequestManager");
        this.globals = globals;
    }

    private void showDebugToast(String msg, Map params) {

        // Any failure here is caught and logged, so a debug message cannot break the bridge call
        // that asked for it.
        try {
            if (params != null) {
                // Joins the message and the JSON form of params with four spaces. For example, "x"
                // with {a=1} becomes "x    {"a":1}".
                msg += "    " + JSON.toJSONString(params);
            }
            Context context = getContext();
            if (context != null) {
                ActivityLogger.logActivityState(context, msg);
            }
        } catch(Throwable e) {
            MDLog.printErrStackTrace("momo", e);
        }
    }

    /*
     * 获取 Context
     * */
    public Context getContext() {
        // Returns null when globals.getHost() yields null, and callers then see no host activity.
        LuaHost mlsGlobals = globals.getHost();
        return null != mlsGlobals ? mlsGlobals.context: null;
    }

    public void clearRequestHelper() {
        requestHelper = null;
    }

    /*
     * 获得注册请求辅助类
     * */
    public RegisterRequsetBridgeHelper getRequestHelper() {
        // While the cache is null, the lookup runs again on every call. So a helper missing on an
        // early call can still be found later.
        if (requestHelper == null) {
            Context context = getContext();
            if (context instanceof RegisterLuaActivity) {
                requestHelper = ((RegisterLuaActivity) context).getRequestBridgeHelper();
            }
        }
        return requestHelper;
    }

    @LuaBridge
    public void checkRegisterUserInfo(String phoneNumber, String password, String name, LuaFunction func) {
        // Throws NullPointerException if no registration helper could be found for the current
        // host.
        getRequestHelper().prepareRegister(phoneNumber, password, name, func);
    }

    public RegisterBindRequestBridgeHelper getBindHelper() {
        if (bindHelper == null) {
            Context context = getContext();
            // Leaves bindHelper null when the host is neither of the two activity types, and
            // getBindHelper then returns null.
            if (context instanceof LuaViewUnLoginActivity) {
                bindHelper = ((LuaViewUnLoginActivity) context).getRegisterBindRequestBridgeHelper();
            } else if(context instanceof LoginVerifyLuaActivity) {
                bindHelper = ((LoginVerifyLuaActivity) context).getRegisterBindRequestBridgeHelper();
            }
        }
        return bindHelper;
    }

    @LuaBridge
    public void phoneRegister(String params, String d, String f, String code, LuaFunction callback) {
        // Only the first three strings and the callback reach the helper.
        getRequestHelper().updatePhoneRegisterInfo(params, d, f, callback);
    }

    @LuaBridge
    public void registerCosmosBindPhone(final Map params, final LuaFunction callback) {
        MDLog.e("UDRegisterRequestManager", "registerCosmosBindPhone");
        // Passes null params, so the debug message holds only the method name.
        showDebugToast("registerCosmosBindPhone", null);
        getBindHelper().verifySdkToken(params, callback);
    }

    @LuaBridge
    public void registerSelectPhoto(String key, String params, String id, ImageView imageView, LuaFunction callback) {
        getRequestHelper().bindProfileInputs(key, params, id, imageView, callback);
    }

    @LuaBridge
    public void thirdPlatformRegister(Map<String,String> params,LuaFunction callback){
        getRequestHelper().submitRegisterParams(params);
    }

    @LuaBridge
    public void thirdRegister(String a, String b, String c, String d, String e, String f, Map params) {
        getRequestHelper().submitPhoneRegister(a,b,c,d,e,f,params);
    }
}
