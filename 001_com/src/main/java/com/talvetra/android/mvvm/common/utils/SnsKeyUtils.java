/*
 * Builds and splits id strings joined by a single "_&_", unlike the "_&&_" of the other joiners,
 * and requests a user-info authorization through WeixinHelper.
 */
package com.talvetra.android.mvvm.common.utils;

import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;
import com.talvetra.momo.plugin.weixin.WeixinHelper;

public class SnsKeyUtils {

    static String joinKeys(String openId, String unionId) {
        return TextUtils.isEmpty(openId) || TextUtils.isEmpty(unionId) ? "" : openId + "_&_" + unionId;
    }

    public static void requestSnsUserInfo() {
        WeixinHelper.getInstance().requestAuth("snsapi_userinfo", System.currentTimeMillis() + "");
    }

    public static String extractValue(String id, String keys) {
        // Returns empty unless keys starts with id; otherwise everything after the first "_&_",
        // e.g. ("ab", "ab_&_cd") gives "cd".
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(keys) || !keys.startsWith(id)) {
            return "";
        }
        try {
            return keys.substring(keys.indexOf("_&_") + "_&_".length(), keys.length());
        } catch (Exception e) {
            MDLog.printErrStackTrace("log_module", e);
            return "";
        }
    }
}
