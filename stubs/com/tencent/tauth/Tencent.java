/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which is not served. No QQ app is present: a result
 * Intent answers with what it carries: "key_response" (JSON) completes, "key_error_code" (non-zero)
 * fails with "key_error_msg", anything else is a cancel.
 */
package com.tencent.tauth;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** Hands the result to the listener; false (and no call) for a null result. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (data == null || listener == null) {
            return false;
        }
        int errorCode = data.getIntExtra("key_error_code", 0);
        String response = data.getStringExtra("key_response");
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"), null));
        } else if (response != null) {
            try {
                listener.onComplete(new JSONObject(response));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "bad response", response));
            }
        } else {
            listener.onCancel();
        }
        return true;
    }
}
