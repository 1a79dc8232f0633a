/*
 * Lazily created singleton that reads bind-phone settings from key-value storage. It falls back to
 * a built-in page address, and to 0 for the tips flag, when the keys are unset.
 */
package com.talvetra.android.login.config;

import com.talvetra.framework.storage.kv.KV;

public class BindPhoneConfig {

    /**
     * Holder idiom: the JVM initializes this holder once, on the first getInstance call.
     */
    private static class ConfigHolder {
        private static final BindPhoneConfig INSTANCE = new BindPhoneConfig();
    }

    public static BindPhoneConfig getInstance() {
        return BindPhoneConfig.ConfigHolder.INSTANCE;
    }

    public String getBindPhoneUrl() {
        return KV.getString("config_v2_sp_379_bind_phone_url", "https://web.example/fep/projects/bind-phone/index.html?_bid=1001283&_wk=1&_ui_mode=1");
    }

    public int getBindPhoneTipsEnable() {
        return KV.getInt("config_v2_sp_393_bindphone_tips_enable", 0);
    }

}
