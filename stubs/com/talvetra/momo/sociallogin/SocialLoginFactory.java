/*
 * Stand-in for the Facebook and Google sign-in SDKs (not served), under the names the app's
 * sociallogin wrapper gives them. No Facebook or Google app is present: a login is handed to that
 * app by an Intent started for a result, and its answer comes back to the host screen, which hands
 * it here. The answer carries what the SDK would: "token" (Facebook access token) or "id_token"
 * (Google), or "error" for a refused login.
 */
package com.talvetra.momo.sociallogin;

import android.app.Activity;
import android.content.Intent;

import com.cosmos.mdlog.MDLog;
import com.facebook.FacebookException;
import com.talvetra.momo.sociallogin.sdk.FacebookLoginCallback;
import com.talvetra.momo.sociallogin.sdk.FacebookLoginResultBean;

public final class SocialLoginFactory {
    private SocialLoginFactory() {
    }

    public static GoogleLoginHelper createGoogleLoginHelper() {
        return new GoogleLoginHelper();
    }

    public static FacebookLoginHelper createFacebookLoginHelper() {
        return new FacebookLoginHelper();
    }

    public static final class GoogleLoginHelper {
        public void signIn(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN"), requestCode);
        }

        /** The signed-in account's id token; a refused sign-in throws. */
        public String getIdToken(Intent data) {
            if (data == null || data.hasExtra("error")) {
                throw new IllegalStateException(data == null ? "no result" : data.getStringExtra("error"));
            }
            return data.getStringExtra("id_token");
        }

        public void handleSignInFailure(Intent data) {
            MDLog.e("GoogleLogin", "sign in failed: " + (data == null ? "cancelled" : data.getStringExtra("error")));
        }
    }

    public static final class FacebookLoginHelper {
        private static final int REQUEST_CODE = 64206;
        private FacebookLoginCallback callback;

        public void setCallback(FacebookLoginCallback callback) {
            this.callback = callback;
        }

        public void login(Activity activity, String... permissions) {
            activity.startActivityForResult(new Intent("com.facebook.katana.LOGIN").putExtra("permissions", permissions), REQUEST_CODE);
        }

        public int getRequestCode() {
            return REQUEST_CODE;
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (callback == null || requestCode != REQUEST_CODE) {
                return;
            }
            if (resultCode != Activity.RESULT_OK || data == null) {
                callback.onFeedLoginCancel();
            } else if (data.hasExtra("error")) {
                callback.onFeedLoginError(new FacebookException(data.getStringExtra("error")));
            } else {
                callback.onSuccess(new FacebookLoginResultBean(data.getStringExtra("token")));
            }
        }
    }
}
