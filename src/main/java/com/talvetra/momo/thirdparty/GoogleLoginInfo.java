package com.talvetra.momo.thirdparty;

import com.talvetra.framework.storage.kv.KV;

/** Google login: offered unless the server's config turned it off (KV "key_google_login_enable"). */
public class GoogleLoginInfo {
    public boolean isAvailable() {
        return KV.getBoolean("key_google_login_enable", true);
    }
}
