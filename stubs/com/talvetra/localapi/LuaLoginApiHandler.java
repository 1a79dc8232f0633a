/*
 * Part of the local API server stand-in (LocalApiServer): the plain sign-in stand-in for the Lua
 * login, register and password pages (mvvm luaview). It keeps accounts (password digest, session,
 * password-free token, phone, avatar), the SMS codes it sent by phone, the register tokens it gave
 * unregistered phones and the choice tokens of a phone with several accounts. Password and
 * password-free logins (/api/v2/login) and SMS-code or choice-token logins (/v2/core/login/index)
 * sign an account in with a new session; an unregistered phone answers 50407 with the register
 * goto, a phone with several accounts 43589 with them (a choice token each, and the choice's
 * selectToken, with which a selectMomoid of that phone signs in). Register checks the inputs, then
 * makes the account (a phone one needs the phone's register token). Avatars, password changes and
 * the forgotten-password goto act on the account of the session cookie (or of the old password); a
 * logout ends the session and answers a new password-free token.
 * Requests of other accounts are left to the other handlers (null).
 */
package com.talvetra.localapi;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LuaLoginApiHandler implements ApiHandler {

    public static final class Account {
        public final String momoid;
        public final String name;
        public volatile String passwordMd5;
        public volatile String session;
        public volatile String token;
        public volatile String phone;
        public volatile String avatar;
        public volatile String sex;
        public volatile String birthday;

        Account(String momoid, String name) {
            this.momoid = momoid;
            this.name = name;
        }
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The last code sent to each phone (area code and number). */
    public final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** Register tokens given to unregistered phones. */
    public final Map<String, String> registerTokens = new ConcurrentHashMap<>();
    private final Map<String, String> choiceTokens = new ConcurrentHashMap<>();
    /** Avatar pictures uploaded, by the guid they were sent under. */
    public final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    /** The sources the forgotten-password page was asked for. */
    public final List<String> forgetPasswordSources = new ArrayList<>();

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newId(String kind) {
        return kind + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /** An account with a password (and a phone, "" for none) and a live session. */
    public Account addAccount(String momoid, String name, String password, String phone) {
        Account account = new Account(momoid, name);
        account.passwordMd5 = md5(password);
        account.phone = phone;
        account.session = newId("s");
        account.token = newId("t");
        accounts.put(momoid, account);
        return account;
    }

    private Account find(String nameOrPhone) {
        for (Account account : accounts.values()) {
            if (account.momoid.equals(nameOrPhone) || account.name.equals(nameOrPhone) || nameOrPhone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    private Account bySession(LocalApiServer.Request request) {
        String cookie = String.valueOf(request.headers.get("cookie"));
        for (Account account : accounts.values()) {
            if (account.session != null && cookie.equals("SESSIONID=" + account.session)) {
                return account;
            }
        }
        return null;
    }

    private static LocalApiServer.Reply signedIn(Account account) throws Exception {
        return signedIn(account, false);
    }

    private static LocalApiServer.Reply signedIn(Account account, boolean isNew) throws Exception {
        account.session = newId("s");
        account.token = newId("t");
        JSONObject profile = new JSONObject().put("momoid", account.momoid).put("name", account.name)
                .put("sex", account.sex).put("age", 20);
        return LocalApiServer.Reply.ok(new JSONObject().put("momoid", account.momoid).put("session", account.session)
                .put("l_token", account.token).put("avatar", account.avatar).put("profile", profile).put("is_new", isNew ? 1 : 0));
    }

    @Override
    public LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception {
        String path = request.path;
        if (path.endsWith("/api/safe/verifycode/send")) {
            String phone = request.param("countryCode") + request.param("phonenumber");
            sentCodes.put(phone, String.valueOf(100000 + (int) (Math.random() * 900000)));
            return LocalApiServer.Reply.ok(null);
        }
        if (path.endsWith("/api/v2/login") && request.param("android_autotoken") == null) {
            String lToken = request.param("l_token");
            Account account = find(String.valueOf(request.param("account")));
            if (lToken != null) {
                return account != null && lToken.equals(account.token) ? signedIn(account) : null;
            }
            if (account == null || !account.passwordMd5.equals(request.param("password"))) {
                return LocalApiServer.Reply.error(40219, "账号或密码错误");
            }
            return signedIn(account);
        }
        if (path.endsWith("/v2/core/login/index") && request.param("selectToken") != null) {
            Account account = accounts.get(String.valueOf(request.param("selectMomoid")));
            String phone = choiceTokens.remove(request.param("selectToken"));
            return account == null || phone == null || !phone.equals(account.phone)
                    ? LocalApiServer.Reply.error(40105, "登录已失效，请重新登录") : signedIn(account);
        }
        if (path.endsWith("/v2/core/login/index") && request.param("smstoken") != null) {
            Account account = accounts.get(String.valueOf(choiceTokens.remove(request.param("smstoken"))));
            return account == null ? LocalApiServer.Reply.error(40105, "登录已失效，请重新登录") : signedIn(account);
        }
        if (path.endsWith("/v2/core/login/index") && request.param("smscode") != null) {
            String phone = request.param("account");
            if (!request.param("smscode").equals(sentCodes.get(phone))) {
                return LocalApiServer.Reply.error(405, "验证码错误");
            }
            List<Account> bound = new ArrayList<>();
            for (Account account : accounts.values()) {
                if (phone.equals(account.phone)) {
                    bound.add(account);
                }
            }
            if (bound.isEmpty()) {
                String token = newId("r");
                registerTokens.put(phone, token);
                String params = new JSONObject().put("phone", phone).put("token", token).toString();
                return LocalApiServer.Reply.json(new JSONObject().put("ec", 50407).put("em", "该手机号未注册")
                        .put("data", new JSONObject().put("goto", "[注册|goto_register_myinfo_page|" + params + "]")));
            }
            if (bound.size() > 1) {
                JSONArray list = new JSONArray();
                for (Account account : bound) {
                    String choice = newId("m");
                    choiceTokens.put(choice, account.momoid);
                    list.put(new JSONObject().put("momoid", account.momoid).put("name", account.name).put("randomId", choice));
                }
                String select = newId("c");
                choiceTokens.put(select, phone);
                String multi = new JSONObject().put("selectToken", select).put("list", list).toString();
                return LocalApiServer.Reply.json(new JSONObject().put("ec", 43589).put("em", "请选择要登录的账号")
                        .put("data", new JSONObject().put("multiAccounts", multi)));
            }
            return signedIn(bound.get(0));
        }
        if (path.endsWith("/v2/core/register/checkinfo")) {
            String sex = request.param("sex");
            if (request.param("name") == null || request.param("name").isEmpty() || !("F".equals(sex) || "M".equals(sex))
                    || !String.valueOf(request.param("birthday")).matches("\\d{4}-\\d{2}-\\d{2}")) {
                return LocalApiServer.Reply.error(40501, "请填写正确的资料");
            }
            return LocalApiServer.Reply.ok(null);
        }
        if (path.endsWith("/v2/core/register/phone") || path.endsWith("/v2/core/register/third")) {
            String phone = request.param("countrycode") + request.param("phonenumber");
            if (path.endsWith("/phone") && (request.param("token") == null || !request.param("token").equals(registerTokens.remove(phone)))) {
                return LocalApiServer.Reply.error(40502, "注册已失效，请重新验证手机号");
            }
            Account account = new Account(newId("u"), request.param("name"));
            account.passwordMd5 = "";
            account.phone = path.endsWith("/phone") ? phone : "";
            account.sex = request.param("sex");
            account.birthday = request.param("birthday");
            account.avatar = request.param("avatar");
            accounts.put(account.momoid, account);
            return signedIn(account, true);
        }
        Account account = bySession(request);
        if (path.endsWith("/api/setting/momologout") && account != null) {
            account.session = null;
            account.token = newId("t");
            return LocalApiServer.Reply.json(new JSONObject().put("ec", 0).put("em", "")
                    .put("l_token", new JSONObject().put("value", account.token)));
        }
        if (path.endsWith("/api/personal/avatar") && account != null) {
            for (byte[] picture : request.files.values()) {
                avatars.put(request.param("guid"), picture);
            }
            account.avatar = request.param("guid");
            return LocalApiServer.Reply.ok(new JSONObject().put("avatar", account.avatar));
        }
        if (path.endsWith("/v2/core/password/setUserPwd") || path.endsWith("/password/setpassword") && !path.contains("/safe/")) {
            if (account == null) {
                return LocalApiServer.Reply.error(111, "登录已失效，请重新登录");
            }
            account.passwordMd5 = request.param("password");
            return LocalApiServer.Reply.ok(null);
        }
        if (path.endsWith("/api/safe/setting/setpassword")) {
            for (Account known : accounts.values()) {
                if (known.passwordMd5.equals(request.param("oldpwd"))) {
                    known.passwordMd5 = request.param("newpwd");
                    return LocalApiServer.Reply.ok(null);
                }
            }
            return LocalApiServer.Reply.error(406, "原密码错误");
        }
        if (path.endsWith("/api/safe/setting/forget_password")) {
            forgetPasswordSources.add(request.param("from"));
            return LocalApiServer.Reply.ok(new JSONObject().put("goto", "[找回密码|goto_forget_password|{}]"));
        }
        return null;
    }
}
