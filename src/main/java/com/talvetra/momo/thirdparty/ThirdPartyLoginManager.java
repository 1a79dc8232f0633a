package com.talvetra.momo.thirdparty;

/** The third-party logins this build offers, each with whether it can be used. */
public final class ThirdPartyLoginManager {
    private ThirdPartyLoginManager() {
    }

    public static FacebookLoginInfo getFacebookLogin() {
        return new FacebookLoginInfo();
    }

    public static GoogleLoginInfo getGoogleLogin() {
        return new GoogleLoginInfo();
    }
}
