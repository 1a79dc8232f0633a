package com.talvetra.commonim;

import com.talvetra.commonim.task.BaseState;

/**
 * 任务类
 * 用于数据发送
 */
public abstract class BaseSendTask {

    /**
     * 状态机使用
     * 记录任务状态
     * @see BaseState
     *
     */
    protected volatile int state = 1;

    /**
     * 提交任务
     * @see SendTaskDispatcher#dispatch(BaseState)
     *
     * @param task
     */
    public void submit(BaseState task)
    {
        // Goes through the static dispatcher, so a task submitted while it is stopped is exited,
        // not queued.
        SendTaskDispatcher.dispatch(task);
    }

    /**
     * 任务执行体
     */
    public abstract void execute();


}
