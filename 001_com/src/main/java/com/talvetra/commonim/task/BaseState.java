/*
 * Abstract ConnectionState2 base holding a public priority and a running flag, false by default.
 */
package com.talvetra.commonim.task;

/**
 * 链接状态
 */
public abstract class BaseState implements ConnectionState2 {
    public int priority;
    protected boolean running = false;//是否运行中

    public BaseState(int priority) {
        this.priority = priority;
    }
}
