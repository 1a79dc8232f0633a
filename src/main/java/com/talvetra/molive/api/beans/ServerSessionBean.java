package com.talvetra.molive.api.beans;

/**
 * The server's answer to a cloud-game client session: the session the game SDK starts with.
 */
public class ServerSessionBean extends BaseApiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String serverSession;
    }
}
