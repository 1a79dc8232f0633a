/*
 * Unchecked exception that always carries one fixed user-facing message, thrown when saving data
 * fails.
 */
package com.talvetra.android.login.exception;

/**
 * 数据保存失败时抛出，提示用户稍后重试或关掉程序后重试
 */

public class SessionSaveException extends RuntimeException {

    public SessionSaveException() {
        super("数据保存失败，请稍后重试，或关掉程序后重试");
    }

}
