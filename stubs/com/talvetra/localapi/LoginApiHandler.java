/*
 * Part of the local API server stand-in (LocalApiServer): the plain sign-in stand-in for the
 * account calls of LoginApi (api.talvetra.com). It keeps the accounts it knows (name, avatar, the
 * session it last issued and the password-free token, l_token, it handed out at logout). Login
 * (/api/v2/login, /v2/core/login/index) accepts an account's l_token and issues a new session;
 * logout (/api/setting/momologout, by the SESSIONID cookie) ends that session and answers a new
 * l_token; the device check (/v2/account/device/check) passes an account's live session (sessid:
 * its first and last dash-separated parts) unless a failure was set for the account;
 * /v2/account/device/viewlog keeps the account lists it is sent.
 */
package com.talvetra.localapi;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class LoginApiHandler implements ApiHandler {

    public static final class Account {
        public final String momoid;
        public final String name;
        public final String avatar;
        public volatile String session;
        public volatile String token;

        Account(String momoid, String name, String avatar) {
            this.momoid = momoid;
            this.name = name;
            this.avatar = avatar;
        }
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Device-check failures by account: the whole reply ({"ec", "em", "data"}). */
    public final Map<String, JSONObject> deviceCheckFailures = new ConcurrentHashMap<>();
    public final List<String> deviceChecks = new CopyOnWriteArrayList<>();
    public final List<String> viewedLogs = new CopyOnWriteArrayList<>();

    /** An account with a live session and a password-free token. */
    public Account addAccount(String momoid, String name, String avatar) {
        Account account = new Account(momoid, name, avatar);
        account.session = newId("s");
        account.token = newId("t");
        accounts.put(momoid, account);
        return account;
    }

    private static String newId(String kind) {
        return kind + "-" + UUID.randomUUID();
    }

    /** What LoginApi.checkDevice sends of a session. */
    private static String sessid(String session) {
        String[] parts = session.split("-");
        return parts[0] + "-" + parts[parts.length - 1];
    }

    @Override
    public LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception {
        String path = request.path;
        if (path.endsWith("/v2/account/device/check")) {
            String remoteId = request.param("remoteid");
            deviceChecks.add(remoteId);
            JSONObject failure = deviceCheckFailures.get(remoteId);
            Account account = accounts.get(String.valueOf(remoteId));
            if (failure == null && (account == null || account.session == null || !sessid(account.session).equals(request.param("sessid")))) {
                return LocalApiServer.Reply.error(410, "登录已失效，请重新登录");
            }
            return failure != null ? LocalApiServer.Reply.json(failure)
                    : LocalApiServer.Reply.ok(new JSONObject().put("remoteid", remoteId));
        }
        if (path.endsWith("/api/v2/login") || path.endsWith("/v2/core/login/index")) {
            Account account = accounts.get(String.valueOf(request.param("account")));
            String token = request.param("l_token");
            if (account == null || token == null || !token.equals(account.token)) {
                return LocalApiServer.Reply.error(40105, "登录已失效，请重新登录");
            }
            account.session = newId("s");
            JSONObject profile = new JSONObject().put("momoid", account.momoid).put("name", account.name).put("avatar", account.avatar);
            return LocalApiServer.Reply.json(new JSONObject().put("ec", 0).put("em", "").put("timesec", 0)
                    .put("data", new JSONObject().put("momoid", account.momoid).put("session", account.session).put("profile", profile)));
        }
        if (path.endsWith("/api/setting/momologout")) {
            String cookie = String.valueOf(request.headers.get("cookie"));
            for (Account account : accounts.values()) {
                if (account.session != null && cookie.equals("SESSIONID=" + account.session)) {
                    account.session = null;
                    account.token = newId("t");
                    return LocalApiServer.Reply.json(new JSONObject().put("ec", 0).put("em", "")
                            .put("l_token", new JSONObject().put("value", account.token)));
                }
            }
            return LocalApiServer.Reply.error(40105, "登录已失效，请重新登录");
        }
        if (path.endsWith("/v2/account/device/viewlog")) {
            viewedLogs.add(request.param("momoids"));
            return LocalApiServer.Reply.ok(null);
        }
        return null;
    }
}
