/*
 * Holds the names for the task-queue thread and the task-execute thread.
 */
package com.talvetra.autotracker.android.sdk.constant;

public interface ThreadNameConstants {
    String THREAD_TASK_QUEUE = "TaskQueueThread";
    String THREAD_TASK_EXECUTE = "TaskExecuteThread";
}
