package com.talvetra.momo.thirdparty;

import com.talvetra.framework.storage.kv.KV;

/** Facebook login: offered unless the server's config turned it off (KV "key_facebook_login_enable"). */
public class FacebookLoginInfo {
    public boolean isAvailable() {
        return KV.getBoolean("key_facebook_login_enable", true);
    }
}
