/*
 * Stand-in for the carrier one-key login SDK (com.cosmos.authbase/authlib), a sign-in service that
 * is not served: the members the app calls. See com.cosmos.authlib.AuthManager.
 */
package com.cosmos.authbase;

import android.content.Context;

/** The app's keys at the three carriers; the stand-in keeps only the context and config value. */
public class AuthConfig {
    public final Context context;
    public final String configValue;

    private AuthConfig(Builder builder) {
        context = builder.context;
        configValue = builder.configValue;
    }

    public static class Builder {
        private Context context;
        private String configValue;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setConfigValue(String configValue) {
            this.configValue = configValue;
            return this;
        }

        public Builder setMobileAppId(String id) {
            return this;
        }

        public Builder setMobileAppKey(String key) {
            return this;
        }

        public Builder setUnicomAppId(String id) {
            return this;
        }

        public Builder setUnicomPublicKey(String key) {
            return this;
        }

        public Builder setTelecomAppId(String id) {
            return this;
        }

        public Builder setTelecomAppSecret(String secret) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public AuthConfig build() {
            return new AuthConfig(this);
        }
    }
}
