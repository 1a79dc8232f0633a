package com.talvetra.molive.common.config;

/**
 * The live settings of the signed-in user.
 */
public class UserConfigs {
    private static final UserConfigs INSTANCE = new UserConfigs();
    private final UserConfig userConfig = new UserConfig();

    public static UserConfigs getInstance() {
        return INSTANCE;
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public static class UserConfig {
        /** Whether a link's heartbeat timer closes the user's own link (off unless the server sets it). */
        public boolean heartbeatEnable;

        public boolean isHeartbeatEnable() {
            return heartbeatEnable;
        }
    }
}
