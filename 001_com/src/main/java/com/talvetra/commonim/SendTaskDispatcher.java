/*
 * Routes send tasks into two static blocking queues by priority: 0 goes to the normal queue, 2 to
 * the priority queue, and any other value is dropped. Worker threads bound to a connection drain
 * those queues. The priority worker hands each task to a three-thread pool, while the normal
 * worker runs tasks one at a time on its own thread. The running flag and both queues are static,
 * so they are shared by every instance, and a constructor call resets them for all. start or
 * startPaused launch the workers, pause and resume gate them, and stop halts them and exits every
 * queued task; while not running, dispatch exits tasks at once.
 */
package com.talvetra.commonim;

import com.cosmos.mdlog.MDLog;
import com.talvetra.commonim.conn.BaseConnection;
import com.talvetra.commonim.task.BaseState;
import com.talvetra.commonim.task.ConnectionState2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务派发器
 * 任务优先级
 * @see SendTaskDispatcher#sendQueue        普通
 * @see SendTaskDispatcher#priorityQueue    优先
 */
public class SendTaskDispatcher {
    /**
     * 通道是否有效
     */
    private static boolean running = false;
    /**
     * 发送普通任务
     */
    private static BlockingQueue<BaseState> sendQueue = new LinkedBlockingQueue<BaseState>();
    /**
     * 发送优先级任务
     */
    private static BlockingQueue<BaseState> priorityQueue = new LinkedBlockingQueue<BaseState>();
    /**
     * 同步锁
     */
    private static final Object stateLock = new Object();
    /**
     * Passed to each task's handle(); while it is null, the worker loops exit immediately.
     */
    private BaseConnection connection = null;

    private QueueWorker priorityWorker = null;
    private QueueWorker sendWorker = null;
    /**
     * Dispatcher-level pause flag; new workers copy it in their constructor, so startPaused
     * creates them already paused.
     */
    private boolean paused = false;

    /**
     * Clears the static queues and the running flag shared by all instances, so tasks queued
     * through an earlier dispatcher are dropped.
     */
    public SendTaskDispatcher(BaseConnection conn) {
        this.connection = conn;
        MDLog.d("common-im", "SendTaskDispather construct (conn %s) ", conn);
        running = false;
        priorityQueue.clear();
        sendQueue.clear();
    }

    /**
     * Puts the task on the queue that matches its priority; unlike dispatch, it does not check
     * running. Both queues are unbounded LinkedBlockingQueues, so put only fails when the thread
     * is interrupted.
     */
    public static void enqueue(BaseState task) {
        try {
            switch (task.priority) {
                case 0:
                    sendQueue.put(task);
                    break;
                case 2:
                    priorityQueue.put(task);
                    break;
                default:
                    break;
            }
        } catch (InterruptedException e) {
            // 如果执行的线程被迫中断，则直接跳过
            task.exit();
        }
    }

    /**
     * Exits the task the worker holds, clears its running flag, interrupts it, and resumes it if
     * it is paused, so a thread blocked in take() or awaitResume wakes and finds running false.
     */
    private void shutdownWorker(QueueWorker worker)
    {
        if (null == worker)
        {
            return;
        }

        ConnectionState2 s = worker.getCurrent();
        if (s != null)
        {
            s.exit();
        }

        // Cleared before the interrupt, so a worker woken from take() cannot loop back into it.
        worker.setRunning(false);
        try
        {
            worker.interrupt();
        }
        catch (Exception e)
        {
            MDLog.printErrStackTrace("common-im", e);
        }
        finally
        {
            if (worker.isPaused())
            {
                worker.resumeWork();
            }
        }

    }

    /**
     * Runs under stateLock so a concurrent stop() cannot fall between the running check and the
     * enqueue. Tasks that arrive while not running are exited, and stop() drains anything queued
     * before it.
     */
    public static void dispatch(BaseState task) {
        synchronized (stateLock) {
            if (!running) {
                task.exit();
                return;
            }
            enqueue(task);
        }
    }

    /**
     * 启动一个普通队列消费线程
     * 和一个优先级队列消费线程
     * @see #priorityQueue 优先级任务队列
     * @see #sendQueue 普通任务队列
     */
    private void startWorkers() {
        // Shuts down any existing workers first, so a restart does not leave old workers draining
        // the same queues.
        this.stopWorkers();
        // Set before the workers start, because their run loops exit at once while the static
        // running flag is false.
        running = true;
        // The priority queue gets a PoolWorker, which hands tasks to a thread pool instead of
        // running them inline.
        priorityWorker = new PoolWorker(priorityQueue);
        priorityWorker.start();
        sendWorker = new QueueWorker(sendQueue);
        sendWorker.start();
    }

    private void stopWorkers() {
        this.shutdownWorker(priorityWorker);
        this.shutdownWorker(sendWorker);
        priorityWorker = null;
        sendWorker = null;
    }

    /**
     * True only when the dispatcher is started and not paused; after startPaused it stays false
     * until resume.
     */
    public boolean isRunning() {
        return (!paused && running);
    }

    public void start() {
        synchronized (stateLock) {
            paused = false;
            startWorkers();
        }
    }

    /**
     * Sets running false first so dispatch rejects new tasks, then shuts down the workers and
     * exits everything left in both queues, priority queue first.
     */
    public void stop() {
        synchronized (stateLock) {
            running = false;
            stopWorkers();
            // 丢弃所有未完成的任务
            BaseState task;
            while ((task = priorityQueue.poll()) != null) {
                task.exit();
            }
            while ((task = sendQueue.poll()) != null) {
                task.exit();
            }
        }
    }

    /**
     * Only sets flags: each worker still takes its next task and then holds it in awaitResume
     * before processing it.
     */
    public void pause() {
        MDLog.d("common-im", "SendTaskDispather pause (conn %d) ", connection == null ? 0 : connection .hashCode());
        synchronized (stateLock) {
            if (!paused) {
                if (priorityWorker != null) {
                    priorityWorker.pause();
                }
                if (sendWorker != null) {
                    sendWorker.pause();
                }
                paused = true;
            }
        }
    }

    /**
     * Sets paused before startWorkers, so each new worker copies paused = true and holds its first
     * task in awaitResume.
     */
    public void startPaused() {
        MDLog.d("common-im", "SendTaskDispather startOnPause (conn %d) ", connection == null ? 0 : connection .hashCode());
        synchronized (stateLock) {
            paused = true;
            startWorkers();
        }
    }

    /**
     * When not running, it starts fresh workers; otherwise it unpauses the existing pair, relying
     * on startWorkers having created both of them.
     */
    public void resume() {
        MDLog.d("common-im", "SendTaskDispather rework (conn %d) ", connection == null ? 0 : connection .hashCode());
        synchronized (stateLock) {
            paused = false;
            if (!running) {
                startWorkers();
            } else {
                priorityWorker.resumeWork();
                sendWorker.resumeWork();
            }
        }
    }

    /**
     * 队列消费线程
     */
    protected class QueueWorker extends Thread {

        private BlockingQueue<BaseState> queue = null;

        /**
         * Per-worker flag, separate from the static dispatcher flag; the loop continues only while
         * both are true. It is volatile so that setRunning from another thread is seen.
         */
        private volatile boolean running = true;
        /**
         * The task taken from the queue and not yet finished in this loop pass; shutdownWorker
         * exits it.
         */
        private BaseState current = null;
        private final Object pauseLock = new Object();
        /**
         * Starts as the dispatcher's paused value, is set by pause and is cleared by resumeWork.
         */
        private boolean paused = false;

        /**
         * Fails fast with a RuntimeException wrapping a NullPointerException when queue is null.
         */
        public QueueWorker(BlockingQueue<BaseState> queue) {
            if (queue != null) {
                this.queue = queue;
                paused = SendTaskDispatcher.this.paused;
            } else {
                throw new RuntimeException(new NullPointerException("queue is null， channel can't to start."));
            }
        }

        public boolean isRunning() {
            return running;
        }

        public ConnectionState2 getCurrent() {
            return current;
        }

        /**
         * Runs the task inline on this worker thread: enter, then handle with the connection; when
         * handle returns false the task is exited here, and otherwise exiting is left to the task.
         */
        protected void process(BaseState task) {
            task.enter();
            if (!task.handle(connection))
            {
                task.exit();
            }
        }

        public void setRunning(boolean running)
        {
            this.running = running;
        }

        /**
         * Waits once, for at most 5 seconds, on pauseLock; after a timeout or an interrupt it
         * returns, and the task is processed even if the worker is still paused.
         */
        protected void awaitResume()
        {
            if (!paused)
            {
                return;
            }

            synchronized(pauseLock)
            {
                try
                {
                    if (paused) pauseLock.wait(5000L); // read under the lock: a resume in between is not lost
                }
                catch (InterruptedException e)
                {
                    // ignore it
                }
            }
        }

        public boolean isPaused()
        {
            return paused;
        }

        public void pause()
        {
            paused = true;
        }

        /**
         * Clears the flag before notifying, so a worker that wakes up, or checks later, sees it
         * unpaused.
         */
        public void resumeWork() {
             paused = false;
             synchronized (pauseLock) {
                 pauseLock.notifyAll();
             }
        }

        /**
         * take() blocks until a task arrives or shutdownWorker interrupts the thread. An interrupt
         * skips straight to the loop condition, which then fails.
         */
        public void run() {

            // 从队列中取出任务
            while (SendTaskDispatcher.running && running && connection != null) {
                try {
                    this.current = queue.take();
                    awaitResume();
                    // Rechecks running after the possible pause, so a task taken just before
                    // shutdown is exited instead of handled.
                    if (running) process(this.current); else this.current.exit();

                } catch (InterruptedException e) {
                }
                // Cleared after every pass, interrupted or not, so getCurrent reports only the
                // task being handled right now.
                this.current = null;

            }

            MDLog.d("common-im", "SendTaskDispather Channel exit %s", this.queue);
        }
    }



    /**
     * Takes tasks on its own thread but runs each one on a three-thread pool, so up to three
     * priority tasks run at once. It clears current as soon as a task is handed off.
     */
    protected class PoolWorker extends QueueWorker {
        private ThreadPoolExecutor executor = null;

        public PoolWorker(BlockingQueue<BaseState> queue) {
            super(queue);
            // Three core threads with an unbounded queue; allowCoreThreadTimeOut lets idle threads
            // end after 30 seconds.
            executor = new ThreadPoolExecutor(3,3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new TaskThreadFactory());
            executor.allowCoreThreadTimeOut(true);
        }

        @Override
        protected void process(final BaseState state) {

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Checked when the pooled task actually starts, because the worker may have
                    // been shut down while the task sat in the executor queue.
                    if (!PoolWorker.this.isRunning()) {
                        state.exit();
                        return;
                    }
                    state.enter();
                    if (!state.handle(connection))
                    {
                        state.exit();
                    }
                }
            });
        }
    }


    /**
     * Names pool threads "SendTask-thread #1", "#2" and so on, and gives them maximum priority.
     */
    private class TaskThreadFactory implements ThreadFactory {

        private final String namePrefix = "SendTaskThreadFactory";

        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            String name = "SendTask-thread #" + counter.getAndIncrement();
            MDLog.i(namePrefix, "SendTaskThreadFactory -> newThread : " + name);
            Thread thread = new Thread(r, name);
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }
    }

}
