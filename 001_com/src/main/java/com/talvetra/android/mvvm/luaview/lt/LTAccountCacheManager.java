/*
 * Exposes account and login-state helpers to Lua as static calls. It reads the local account list
 * and the current user from AccountManager and turns each AccountUser into a string-keyed map. It
 * can remove an account or clear its password-free token, report whether QQ and WeChat are
 * installed, cache registration form input by email through LoginUtils, and record privacy
 * consent. Each method hands off to one singleton or helper and keeps no state of its own.
 * LTAccountCacheManager_sbwrapper converts Lua arguments and results around these calls.
 */
package com.talvetra.android.mvvm.luaview.lt;

import com.talvetra.android.login.utils.LoginUtils;
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean;
import com.talvetra.android.mvvm.common.utils.QqUtils;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.moarch.account.AccountUser;
import com.talvetra.momo.plugin.weixin.WeixinShareHelper;
import com.talvetra.momo.util.PrivacyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LuaClass(isStatic = true)
public class LTAccountCacheManager {
    @LuaBridge
    public static List<Map<String, Object>> getAllLocalAccountList() {
        // The list is empty when no local accounts exist. It holds one map per account, in the
        // order getAccountList returns them.
        List<Map<String, Object>> list = new ArrayList();
        List<AccountUser> users = AccountManager.getInstance().getAccountList();
        for (AccountUser user : users) {
            list.add(userToMap(user));
        }
        return list;
    }

    /**
     * 获取当前登录userId
     */
    @LuaBridge
    public static String getCurrentAccountUserId() {
        return AccountManager.getInstance().getCurrentUserId();
    }

    @LuaBridge
    public static Map<String, Object> getCurrentUser() {
        return userToMap(AccountManager.getInstance().getCurrentUser());
    }

    /**
     * Both getAllLocalAccountList and getCurrentUser use this, so Lua always sees the same ten
     * keys. Several keys differ from the getter names: autoToken holds getLoginWithoutPwdToken,
     * loginThirdType holds getLoginExpType, and momoId holds getId. Renaming a key changes what
     * scripts read.
     */
    private static Map<String, Object> userToMap(AccountUser user) {
        Map<String, Object> map = new HashMap();
        map.put("momoId", user.getId());
        map.put("name", user.getDisplayName());
        map.put("avatar", user.getAvatar());
        map.put("sessionId", user.getSession());
        map.put("autoToken", user.getLoginWithoutPwdToken());
        map.put("phoneNumber", user.getPhoneNumber());
        map.put("areaCode", user.getAreaCode());
        map.put("loginType", user.getLoginType());
        map.put("loginThirdType", user.getLoginExpType());
        // This is the per-account flag from that user's hasLogin. The static isOnline below asks
        // AccountManager.isLoggedIn instead.
        map.put("isOnline", user.hasLogin());
        return map;
    }

    /**
     * 是否在线
     */
    @LuaBridge
    public static boolean isOnline() {
        return AccountManager.getInstance().isLoggedIn();
    }

    /**
     * 清除token
     */
    @LuaBridge
    public static void clearLoginWithoutPwdToken(String userId) {
        // Sets the password-free token for that userId to null. Unlike removeUser, the account
        // stays in the list.
        AccountManager.getInstance().setLoginWithoutPwdToken(userId, null);
    }

    /**
     * 移除某个用户
     */
    @LuaBridge
    public static void removeUser(String userId) {
        AccountManager.getInstance().removeAccount(userId);
    }

    /**
     * QQ 登录是否安装
     */
    @LuaBridge
    public static boolean isQQInstall() {
        return QqUtils.isQqInstalled();
    }

    /**
     * 微信 登录是否安装
     */
    @LuaBridge
    public static boolean isWXInstall() {
        return WeixinShareHelper.getInstance().isInstalled();
    }

    @LuaBridge
    public static void registerCacheInput(String email, String sex, String nickName, String birthday) {
        // Only sex, nickname and birthday go into the bean. The email is passed separately to
        // saveRegisterCacheInput, and getRegisterCacheInput takes the same email to read the input
        // back.
        LoginRegisterTransmitBean loginRegisterTransmitBean = new LoginRegisterTransmitBean();
        loginRegisterTransmitBean.setRegisterSex(sex);
        loginRegisterTransmitBean.setRegisterName(nickName);
        loginRegisterTransmitBean.setRegisterBirthday(birthday);
        LoginUtils.saveRegisterCacheInput(email, loginRegisterTransmitBean);
    }

    @LuaBridge
    public static Map<String, String> getRegisterCacheInput(String email) {
        return LoginUtils.getRegisterCacheInput(email);
    }

    @LuaBridge
    public static void agreePrivacy() {
        PrivacyHelper.INSTANCE.agreePrivacy();
    }
}
