package com.talvetra.molive.api.beans;

/**
 * The make-friends room's choose model (which link mode the room's viewers choose from).
 */
public class ChooseModel extends BaseApiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
