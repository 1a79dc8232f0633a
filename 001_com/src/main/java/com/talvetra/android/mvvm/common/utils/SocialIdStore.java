/*
 * Stores a joined social-login id string in KV storage, with the platform code choosing both the
 * key and the joiner.
 */
package com.talvetra.android.mvvm.common.utils;

import android.text.TextUtils;

import com.talvetra.framework.storage.kv.KV;

public class SocialIdStore {

    private static String getIdKey(int platform) {
        return (platform == 2) ? "mm_qq_id" : (platform == 1) ? "mm_weixin_id" :
                (platform == 7) ? "mm_fb_id" : (platform == 8) ? "mm_google_id" : null;

    }

    public static void saveSocialId(int platForm, String accessToken, String openId) {
        String value = buildIdValue(platForm, accessToken, openId);
        String key = getIdKey(platForm);
        // Nothing is saved for a platform other than 2, 1, 7 or 8, since key and value are null,
        // or when either id is empty; e.g. platform 2 with "a" and "b" stores "a_&&_b" under
        // "mm_qq_id".
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
            KV.saveValue(key, (Object) value);
        }
    }

    private static String buildIdValue(int platForm, String openId, String qqOpenId) {
        return (platForm == 2) ? QqUtils.joinKeys(openId, qqOpenId) : (platForm == 1) ? SnsKeyUtils.joinKeys(openId, qqOpenId) :
                (platForm == 7) ? FacebookUtils.joinKeys(openId, qqOpenId) : (platForm == 8) ? KeyJoiner.joinKeys(openId, qqOpenId) : null;
    }

}
