package com.talvetra.molive.api.beans;

/**
 * The answer to a cloud game's stream start: the game's stream id.
 */
public class StartGameStreamBean extends BaseApiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String streamId;
    }
}
