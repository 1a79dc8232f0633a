/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which is not served. No QQ app is present: a share
 * is handed to the QQ app by an Intent started for a result (mqqapi://share/to_fri or to_qzone, the
 * share's Bundle as extras; a login by mqqapi://login, whose answer carries openid and access_token), and its answer comes back to the host screen, which hands it to
 * handleResultData. A result Intent answers with what it carries: "key_response" (JSON) completes,
 * "key_error_code" (non-zero) fails with "key_error_msg", anything else is a cancel.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "mqqapi://share/to_fri", params, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "mqqapi://share/to_qzone", params, REQUEST_QZONE_SHARE);
    }

    public static final int REQUEST_LOGIN = 11101;

    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqapi://login")).putExtra("scope", scope).putExtra("app_id", appId);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return handleResultData(data, listener);
    }

    private void share(Activity activity, String uri, Bundle params, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).putExtras(params).putExtra("app_id", appId);
        activity.startActivityForResult(intent, requestCode);
    }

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
