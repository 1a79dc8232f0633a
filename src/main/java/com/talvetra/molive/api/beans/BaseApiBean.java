package com.talvetra.molive.api.beans;

/**
 * The common part of every live API reply: the error code (0 is success) and its message.
 */
public class BaseApiBean {
    private int ec;
    private String em;
    /** The reply's whole text, as the server sent it. */
    private transient String src;

    public int getEc() {
        return ec;
    }

    public String getEm() {
        return em;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
