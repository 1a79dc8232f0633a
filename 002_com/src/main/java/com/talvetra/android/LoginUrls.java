/*
 * Holds broadcast action names and login page addresses, all built once when the class is first
 * loaded. Action names prefix a package name from the app info or the AccountRouter service, and
 * page addresses join a host chosen by the test-environment flag with a Lua page path.
 */
package com.talvetra.android;

import com.talvetra.android.router.momo.AccountRouter;
import com.talvetra.momo.util.AppEnvUtil;
import info.xudshen.android.appasm.AppAssembler;


public class LoginUrls {

    public static final String backToAuthAction = AppEnvUtil.appInfo.getPackageName() + ".action.backtoauthpagereceiver";
    /**
     * This and the next action read their package name from the AccountRouter service, so that
     * service must be available before this class first loads.
     */
    public static final String loginSuccessAction = AppAssembler.getService(AccountRouter.class).getPackageName() + ".action.http.loginsuccess";
    public static final String loginFailedAction = AppAssembler.getService(AccountRouter.class).getPackageName() + ".action.http.loginfailed";

    /**
     * Fixed at class load, so a later environment change does not alter any address below.
     */
    public static final String baseUrl = AppEnvUtil.appInfo.isTestEnv() ? "https://test-s.example" : "https://s.example";
    public static final String phoneBindCeilingPageUrl = baseUrl + "/fep/app/LuaProject/Login/v-/2.x/sources/PhoneBindCeilingPage.lua?_bid=1002357";
    public static final String loginSelectAccountPageUrl = baseUrl + "/fep/app/LuaProject/Login/v-/2.x/sources/LoginSelectAccountPage.lua?_bid=1002357";
    public static final String accountLoginPageUrl = baseUrl + "/fep/app/LuaProject/Login/v-/2.x/sources/AccountLoginPage.lua?_bid=1002357";
    public static final String changePasswordPageUrl = baseUrl + "/fep/app/LuaProject/Login/v-/2.x/sources/ChangePasswordPage.lua?_bid=1002357";
    public static final String loginSettingUrl = baseUrl + "/fep/app/LuaProject/AppSetting/v-/1.x/sources/indexLogin.lua?_bid=1002156";
    public static final String accountRegisterPageUrl = baseUrl + "/fep/app/LuaProject/Login/v-/2.x/sources/AccountRegisterPage.lua?_bid=1002357";
}
