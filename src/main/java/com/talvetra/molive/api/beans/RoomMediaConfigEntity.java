/*
 * Gson maps the reply's data onto an empty DataBean, so no media fields are kept from it.
 */
package com.talvetra.molive.api.beans;

/**
 * The room's media config.
 */
public class RoomMediaConfigEntity extends BaseApiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
