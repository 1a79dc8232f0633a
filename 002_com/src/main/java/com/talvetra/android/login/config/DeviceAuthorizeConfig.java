/*
 * Singleton that reads from key-value storage whether device authorization through the lua
 * configuration is switched on.
 */
package com.talvetra.android.login.config;

import com.talvetra.framework.storage.kv.KV;

public class DeviceAuthorizeConfig {

    private static class AuthorizeConfigHolder {
        private static final DeviceAuthorizeConfig INSTANCE = new DeviceAuthorizeConfig();
    }

    public static DeviceAuthorizeConfig getInstance() {
        return AuthorizeConfigHolder.INSTANCE;
    }

    /**
     * 是否开启终端认证lua配置
     */
    public int getDeviceAuthorizeLuaEnable() {
        // Returns 0 when the key has never been stored.
        int enable = KV.getInt("config_v2_sp_400_device_authorize_lua_enable", 0);
        return enable;
    }

}
