/*
 * Checked exception built from a message alone; callers must declare or catch it.
 */
package com.talvetra.commonim.exception;

/**
 * Description: 连接超的时异常
 */
public class ConnectionTimeOutException extends Exception {
    public ConnectionTimeOutException(String msg) {
        super(msg);
    }
}
