/*
 * Stand-in for the Facebook sign-in SDK (not served): see SocialLoginFactory.
 */
package com.talvetra.momo.sociallogin.sdk;

/** A Facebook login's access token. */
public class FacebookLoginResultBean {
    public final String token;

    public FacebookLoginResultBean(String token) {
        this.token = token;
    }
}
