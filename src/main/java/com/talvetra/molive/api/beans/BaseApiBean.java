package com.talvetra.molive.api.beans;

/**
 * The common part of every live API reply: the error code (0 is success) and its message.
 */
public class BaseApiBean {
    private int ec;
    private String em;

    public int getEc() {
        return ec;
    }

    public String getEm() {
        return em;
    }
}
