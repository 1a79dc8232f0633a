/*
 * Joins two ids with "_&&_", or returns an empty string when either is empty.
 */
package com.talvetra.android.mvvm.common.utils;

import android.text.TextUtils;

public class KeyJoiner {
    
    static String joinKeys(String openId, String unionId) {
        return TextUtils.isEmpty(openId) || TextUtils.isEmpty(unionId) ? "" : openId + "_&&_" + unionId;
    }
}
