/*
 * Stand-in for the Facebook sign-in SDK (not served): see SocialLoginFactory.
 */
package com.talvetra.momo.sociallogin.sdk;

import com.facebook.FacebookException;

public interface FacebookLoginCallback {
    void onSuccess(FacebookLoginResultBean bean);

    void onFeedLoginCancel();

    void onFeedLoginError(FacebookException exception);

    void onReceiveLoginError();

    void onReceiveLoginTokenChanged();
}
