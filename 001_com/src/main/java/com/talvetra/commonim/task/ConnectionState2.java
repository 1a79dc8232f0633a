package com.talvetra.commonim.task;

import com.talvetra.commonim.conn.BaseConnection;

/**
 * 连接状态机
 */
public interface ConnectionState2 {
    /**
     * 进入
     */
    public void enter();

    /**
     * 退出
     */
    public void exit();

    /**
     * 处理逻辑
     * @param connection
     */
    boolean handle(BaseConnection connection);
}
