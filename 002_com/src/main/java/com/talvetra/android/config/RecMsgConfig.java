/*
 * Lazily created singleton that reads one integer flag from key-value storage, falling back to 0
 * as the given default.
 */
package com.talvetra.android.config;

import com.talvetra.framework.storage.kv.KV;

public class RecMsgConfig {

    public static RecMsgConfig getInstance() {
        return RecMsgConfig.InstanceHolder.INSTANCE;
    }

    public int getRecMsgAb() {
        return KV.getInt("config_v2_sp_4000084_recMsgAb", 0);
    }

    private static class InstanceHolder {
        private static final RecMsgConfig INSTANCE = new RecMsgConfig();
    }
}
