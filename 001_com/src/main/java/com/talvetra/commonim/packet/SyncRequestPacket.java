/*
 * Request packet that is sent and then blocks the caller until a matching reply arrives, resending
 * after each timed-out round. send registers the packet under its id as both worker and handler on
 * the connection. matchReceive stores the reply and signals, interrupt signals an abort, and
 * waitResult waits on a Condition guarded by the same lock. The registrations are removed whether
 * send returns or throws.
 */
package com.talvetra.commonim.packet;

import com.talvetra.commonim.Interruptible;
import com.talvetra.commonim.ResultMatcher;
import com.talvetra.commonim.conn.BaseConnection;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SyncRequestPacket extends ResponsePacket
        implements Interruptible, ResultMatcher {

    /**
     * Number of wait rounds; waitResult counts it down to zero, so its configured value applies to
     * only one send.
     */
    private int retryCount = 1;
    /**
     * Seconds to wait in each round, converted with TimeUnit.SECONDS.
     */
    private int waitTimeout = 20;
    private boolean resultReturned = false;
    private boolean interrupted = false;
    private Packet resultPacket = null;

    private Lock lock = null;
    private Condition waiter = null;

    public SyncRequestPacket(String msgId) throws JSONException {
        super();

        this.setId(msgId);
        this.lock = new ReentrantLock();
        this.waiter = this.lock.newCondition();
    }

    public int getResendCount() {
        return retryCount;
    }

    public int getResendInterval() {
        return waitTimeout;
    }

    public Packet getResultPacket() {
        return this.resultPacket;
    }

    /**
     * Makes waitResult throw an InterruptedException carrying this packet's JSON.
     */
    @Override
    public void interrupt() {
        this.lock.lock();

        try {
            interrupted = true;
            waiter.signal();

        } catch (Exception e) {
        } finally {
            lock.unlock();
        }
    }

    public boolean isResultReturned() {
        return resultReturned;
    }

    @Override
    public boolean matchReceive(Packet packet) throws Exception {
        lock.lock();

        try {
            resultPacket = packet;
            resultReturned = true;
            waiter.signal();

        } catch (Exception e) {

        } finally {
            lock.unlock();

        }
        return true;
    }

    /**
     * When either value is zero or below, send returns null right after sending, without waiting.
     */
    public boolean needWait() {
        return retryCount > 0 && waitTimeout > 0;
    }

    public Packet send(BaseConnection conn) throws Exception {
        Packet result = null;

        try {
            // Registered before sending, so a fast reply cannot arrive before the handler exists.
            conn.putWorker(this.getId(), this);
            conn.putHandler(this.getId(), this);

            conn.send(this);
            if (this.needWait()) {
                this.waitResult(conn);
                result = resultPacket;
            }

        } catch (Throwable e) {
            conn.removeWorker(this.getId());
            conn.removeHandler(this.getId());

            throw e;
        }

        conn.removeWorker(this.getId());
        conn.removeHandler(this.getId());

        return result;
    }

    public void setResendCount(int count) {
        this.retryCount = count;
    }

    public void setResendInterval(int interval) {
        this.waitTimeout = interval;
    }

    protected void waitResult(BaseConnection conn) throws Exception {

        try {
            // Each round decrements retryCount. With count 3 and interval 20, the packet is sent
            // once in send and twice more here, waiting up to 20 seconds after each send: about 60
            // seconds before the timeout exception.
            while (this.retryCount-- > 0) {
                try {
                    lock.lock();

                    long waitNanos = TimeUnit.SECONDS.toNanos(waitTimeout);
                    // Loops because awaitNanos can return early on spurious wakeups, with the
                    // remaining time carried into the next call.
                    while (!interrupted && !resultReturned && waitNanos > 0) {
                        waitNanos = waiter.awaitNanos(waitNanos);
                    }

                    if (interrupted) {
                        throw new InterruptedException(this.toJson());
                    } else if (resultReturned) {
                        break;
                    }

                    // No resend after the last round, which falls through to the timeout check
                    // below.
                    if (this.retryCount > 0) {
                        conn.send(this);
                    }
                } catch(Exception e) {
                    throw e;

                } finally {
                    lock.unlock();
                }
            }

            if (!resultReturned) {
                throw new Exception("response timeout by [ " + this.toJson()
                        + " ]");
            }
        } catch (Throwable t) {
            throw t;
        }
    }
}
