/*
 * Part of the local API server stand-in: a plain sign-in stand-in for the account's security
 * checks (login protection and its device list, the SMS codes it sends and checks, the phone
 * number change). It keeps one account; a code it "sends" is kept in sentCodes by phone (what the
 * user would read on that phone) and only that code passes.
 */
package com.talvetra.localapi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SecurityApiHandler implements ApiHandler {
    /** The last code sent to each phone ("+86" and the number), until it is used. */
    public final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** The verified devices by uid: name, time, pic. */
    public final Map<String, JSONObject> devices = new LinkedHashMap<>();
    /** The account's bound phone, "" when none. */
    public volatile String boundPhone = "+8613800000000";
    public volatile boolean protectionEnabled;
    /** Phone changes the account may still make; then gotostep refuses with a goto. */
    public volatile int phoneChangesLeft = 3;
    private volatile boolean oldPhoneVerified;
    private final SecureRandom random = new SecureRandom();

    @Override
    public synchronized LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception {
        String code = request.param("verifycode");
        switch (request.path) {
            case "/api/safe/device/lists":
                JSONArray list = new JSONArray();
                for (Map.Entry<String, JSONObject> device : devices.entrySet()) {
                    list.put(new JSONObject(device.getValue().toString()).put("uid", device.getKey()));
                }
                return reply("", new JSONObject().put("enable", protectionEnabled ? 1 : 0).put("devices", list));
            case "/api/safe/device/enable":
                // This device must pass an SMS check first (checkverifycode turns protection on).
                return reply("", new JSONObject().put("type", 1).put("mobile", masked(boundPhone)));
            case "/api/safe/device/disable":
                protectionEnabled = false;
                return reply("登录保护已关闭", null);
            case "/api/safe/device/remove":
                return devices.remove(request.param("delete_uid")) == null
                        ? LocalApiServer.Reply.error(404, "设备不存在") : reply("已删除该设备", null);
            case "/api/safe/device/getphonecode":
            case "/api/safe/phone/getphonecode":
                return boundPhone.isEmpty() ? LocalApiServer.Reply.error(400, "未绑定手机号") : send(boundPhone);
            case "/api/safe/device/checkverifycode":
                if (!check(boundPhone, code)) {
                    return LocalApiServer.Reply.error(40301, "验证码错误");
                }
                protectionEnabled = true;
                devices.put("device" + (devices.size() + 1), new JSONObject().put("name", "本机").put("time", "刚刚").put("pic", ""));
                return reply("登录保护已开启", null);
            case "/api/safe/phone/gotostep":
                if (phoneChangesLeft <= 0) {
                    return LocalApiServer.Reply.json(new JSONObject().put("ec", 40410).put("em", "修改次数已用完")
                            .put("data", new JSONObject().put("tip", "本年度修改绑定手机的次数已用完").put("button", "联系客服")
                                    .put("goto", "goto_help_center")));
                }
                return reply("", new JSONObject().put("step", boundPhone.isEmpty() ? 1 : 2).put("link_desc", "原手机号无法使用？"));
            case "/api/safe/phone/checkcodeandpwd":
                if (!check(boundPhone, code)) {
                    return LocalApiServer.Reply.error(40301, "验证码错误");
                }
                oldPhoneVerified = true;
                return reply("", null);
            case "/api/safe/phone/getchangecode":
                return send(request.param("countrycode") + request.param("phonenumber"));
            case "/api/safe/phone/change":
                String phone = request.param("countrycode") + request.param("phonenumber");
                if (!boundPhone.isEmpty() && !oldPhoneVerified) {
                    return LocalApiServer.Reply.error(403, "请先验证原手机号");
                }
                if (!check(phone, code)) {
                    return LocalApiServer.Reply.error(40301, "验证码错误");
                }
                boundPhone = phone;
                oldPhoneVerified = false;
                phoneChangesLeft--;
                return reply("手机号绑定成功", null);
            default:
                return null;
        }
    }

    private LocalApiServer.Reply send(String phone) throws Exception {
        sentCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
        return reply("验证码已发送至" + masked(phone), null);
    }

    /** A code passes only if it is the one sent to that phone; a passing code is used up. */
    private boolean check(String phone, String code) {
        return code != null && sentCodes.remove(phone, code);
    }

    private static String masked(String phone) {
        return phone.length() < 8 ? phone : phone.substring(0, phone.length() - 8) + "****" + phone.substring(phone.length() - 4);
    }

    private static LocalApiServer.Reply reply(String em, JSONObject data) throws Exception {
        JSONObject json = new JSONObject().put("ec", 0).put("em", em);
        return LocalApiServer.Reply.json(data == null ? json : json.put("data", data));
    }
}
