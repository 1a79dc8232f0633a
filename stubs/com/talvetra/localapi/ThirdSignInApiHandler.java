/*
 * Part of the local API server stand-in (LocalApiServer): the plain sign-in stand-in for the
 * third-party, carrier and keychain logins of the mvvm login flows. It keeps the accounts bound to
 * a third-party id (the id its SDK stand-in hands back: QQ openid, WeChat code, Facebook or Google
 * token), the accounts bound to a phone, and the accounts a phone's keychain may sign in (with the
 * session the keychain item was signed with). A known id signs its account in with a new session;
 * an unknown one answers the third-party profile to register with. The carrier's token
 * ("<carrier>:<number>:<nonce>") answers a quick-login token for the number and its account, which
 * /v2/core/login/index (ctoken) takes to sign that account in. The
 * keychain answers a password-free token for a correctly signed item (6066 otherwise), which
 * /api/v2/login takes as android_autotoken. The bind-phone card answers showBindPhone; AB test
 * logs are kept.
 */
package com.talvetra.localapi;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ThirdSignInApiHandler implements ApiHandler {
    /** Accounts by "<party>:<id>" (party qq, wx, fb, google). */
    public final Map<String, String> boundIds = new ConcurrentHashMap<>();
    /** Accounts by phone number. */
    public final Map<String, String> phones = new ConcurrentHashMap<>();
    /** Keychain accounts: momoid -> {name, avatar, session}. */
    public final Map<String, String[]> keychainAccounts = new ConcurrentHashMap<>();
    /** Quick-login tokens handed out, with their number. */
    public final Map<String, String> quickTokens = new ConcurrentHashMap<>();
    private final Map<String, String> autoTokens = new ConcurrentHashMap<>();
    public final List<Map<String, String>> abTests = new CopyOnWriteArrayList<>();
    public volatile boolean showBindPhone;

    private static String newId(String kind) {
        return kind + "-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    @Override
    public LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception {
        String path = request.path;
        if (path.endsWith("/core/qq/login/index")) {
            return thirdLogin("qq", request.param("openid"));
        }
        if (path.endsWith("/core/weixin/login/index")) {
            return thirdLogin("wx", request.param("code"));
        }
        if (path.endsWith("/core/facebook/login/index")) {
            return thirdLogin("fb", request.param("fbtoken"));
        }
        if (path.endsWith("/core/google/login/index")) {
            return thirdLogin("google", request.param("gtoken"));
        }
        if (path.endsWith("/v2/core/onekey/getphone")) {
            String[] parts = String.valueOf(request.param("token")).split(":");
            if (parts.length != 3) {
                return LocalApiServer.Reply.error(40001, "一键登录验证失败");
            }
            String token = newId("c");
            quickTokens.put(token, parts[1]);
            String momoid = phones.get(parts[1]);
            return LocalApiServer.Reply.ok(new JSONObject().put("ctoken", token).put("momoid", momoid == null ? "" : momoid));
        }
        if (path.endsWith("/v2/core/login/index") && request.param("ctoken") != null) {
            String number = quickTokens.remove(request.param("ctoken"));
            String momoid = number == null ? null : phones.get(number);
            return momoid == null ? LocalApiServer.Reply.error(40105, "登录已失效，请重新登录")
                    : LocalApiServer.Reply.ok(signedIn(momoid, newId("s"), "quick user"));
        }
        if (path.endsWith("/account/login/androidAutoLogin")) {
            String momoid = request.param("momoid");
            String[] account = momoid == null ? null : keychainAccounts.get(momoid);
            if (account == null || !LuaLoginApiHandler.md5(momoid + account[2] + request.param("type")).equals(request.param("sign"))) {
                return LocalApiServer.Reply.error(6066, "登录信息已失效");
            }
            String token = newId("a");
            autoTokens.put(token, momoid);
            return LocalApiServer.Reply.ok(new JSONObject().put("username", account[0]).put("avatar", account[1])
                    .put("momoid", momoid).put("android_autotoken", token));
        }
        if (path.endsWith("/api/v2/login") && request.param("android_autotoken") != null) {
            String momoid = autoTokens.remove(request.param("android_autotoken"));
            if (momoid == null || !momoid.equals(request.param("account"))) {
                return LocalApiServer.Reply.error(40105, "登录已失效，请重新登录");
            }
            String[] account = keychainAccounts.get(momoid);
            account[2] = newId("s");
            return LocalApiServer.Reply.ok(signedIn(momoid, account[2], account[0]));
        }
        if (path.endsWith("/api/safe/phone/sendNoBindPhoneCard")) {
            return LocalApiServer.Reply.ok(new JSONObject().put("showBind", showBindPhone ? 1 : 0));
        }
        if (path.endsWith("/v1/log/common/abtestupload")) {
            abTests.add(request.params);
            return LocalApiServer.Reply.ok(null);
        }
        return null;
    }

    private LocalApiServer.Reply thirdLogin(String party, String id) throws Exception {
        if (id == null || id.isEmpty()) {
            return LocalApiServer.Reply.error(40002, "授权失败");
        }
        String momoid = boundIds.get(party + ":" + id);
        if (momoid != null) {
            return LocalApiServer.Reply.ok(signedIn(momoid, newId("s"), party + " user").put("userid", id));
        }
        JSONObject profile = new JSONObject().put("userid", id).put("name", party + "_" + id).put("avatarimg", "")
                .put("largeavatar", "").put("gender", "F").put("register_token", newId("r")).put("is_new", 1);
        return LocalApiServer.Reply.ok(profile);
    }

    private static JSONObject signedIn(String momoid, String session, String name) throws Exception {
        JSONObject profile = new JSONObject().put("momoid", momoid).put("name", name);
        return new JSONObject().put("momoid", momoid).put("session", session).put("profile", profile);
    }
}
