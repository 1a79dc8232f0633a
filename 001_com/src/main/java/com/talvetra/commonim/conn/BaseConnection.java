/*
 * Shared plumbing for a client connection. Subclasses supply openConnection, login, send and
 * onError. This class keeps per-key reply handlers, per-key subscriber lists, channel listeners
 * and a registry of interruptible workers. connect runs openConnection then login under the
 * instance lock, and dispatchPacket hands each incoming packet to every listener. disconnect tells
 * the listeners the reason before interrupting the workers.
 */
package com.talvetra.commonim.conn;

import com.cosmos.mdlog.MDLog;
import com.talvetra.commonim.ChannelListener;
import com.talvetra.commonim.Interruptible;
import com.talvetra.commonim.ResultMatcher;
import com.talvetra.commonim.ServerAddress;
import com.talvetra.commonim.crypto.Cipher;
import com.talvetra.commonim.packet.Packet;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseConnection {
    /**
     * Static, so one registry is shared by every connection instance; interruptWorkers or
     * clearWorkers on any connection affects workers put through all of them.
     */
    private static Map<String, Interruptible> workers = new ConcurrentHashMap<String, Interruptible>();
    protected final ServerAddress host;// 当前链接的服务器地址

    /**
     * One matcher per key; putHandler with an existing key replaces the earlier matcher.
     */
    private final Map<String, ResultMatcher> handlers = new ConcurrentHashMap<String, ResultMatcher>();//packet分发Handler
    /**
     * Unlike handlers, a key may carry several matchers, held in copy-on-write lists.
     */
    private final Map<String, List<ResultMatcher>> subscribers = new ConcurrentHashMap<String, List<ResultMatcher>>();//订阅处理

    private Cipher task = null;

    /**
     * Copy-on-write, so dispatchPacket and notifyDisconnected iterate a snapshot, and a listener
     * may add or remove listeners inside its callback without breaking the loop.
     */
    private List<ChannelListener> listeners = new CopyOnWriteArrayList<ChannelListener>();

    public BaseConnection(ServerAddress host) {
        this.host = host;
    }

    /**
     * Returns the live list, or null when the key was never subscribed or removeSubscribers
     * dropped it.
     */
    public List<ResultMatcher> getSubscribers(String key) {
        return subscribers.get(key);
    }

    public abstract void openConnection() throws Exception;

    public void disconnect(int reason) {
        MDLog.d("common-im", " AbsConnection disconnect");
        notifyDisconnected(reason);
        interruptWorkers();//停止任务
    }

    public abstract void onError(int what, String msg, Throwable e);

    public void addListener(ChannelListener listener) {
        listeners.add(listener);
    }

    //分发结果
    public void dispatchPacket(Packet packet) {
        for (ChannelListener channelListener : listeners) {
            channelListener.onPacket(packet);
        }
    }

    public void putWorker(String key, Interruptible interruptible) {
        workers.put(key, interruptible);
    }


    public void putHandler(String key, ResultMatcher matcher) {
        handlers.put(key, matcher);
    }


    public ServerAddress getHost() {
        return host;
    }

    public Interruptible removeWorker(String key) {
        return workers.remove(key);
    }

    public void addSubscriber(String key, ResultMatcher resultMatcher) {
        // Locking the map makes the get-create-put sequence atomic, so two first subscribers to
        // one key cannot each create a list and lose the other's entry.
        synchronized (subscribers) {
            List<ResultMatcher> list = subscribers.get(key);
            if (list == null) {
                list = new CopyOnWriteArrayList<ResultMatcher>();
            }
            list.add(resultMatcher);
            subscribers.put(key, list);
        }
    }


    public void removeListener(ChannelListener channelListener) {
        listeners.remove(channelListener);
    }

    public abstract void send(Packet packet) throws Exception;

    public void notifyDisconnected(int reason) {
        for (ChannelListener channelListener : listeners) {
            channelListener.onStatus(reason);
        }
    }

    public List<ChannelListener> getListeners() {
        return listeners;
    }

    public void removeHandler(String key) {
        handlers.remove(key);
    }


    public void removeSubscriber(String key, ResultMatcher matcher) {
        List<ResultMatcher> list = subscribers.get(key);
        if (list == null) {
            return;
        }
        list.remove(matcher);
    }

    public ResultMatcher getHandler(String key) {
        return handlers.get(key);
    }

    public void clearWorkers() {
        workers.clear();
    }


    public void connect() throws Exception {
        // Holding the instance lock keeps two connect calls from interleaving, so login always
        // follows its own openConnection; if openConnection throws, login is skipped.
        synchronized (this) {
            openConnection();
            login();
        }
    }


    public void removeSubscribers(String key) {
        subscribers.remove(key);
    }

    public abstract void login() throws Exception;

    public void interruptWorkers() {
        for (Interruptible interruptible : workers.values()) {
            if (interruptible == null) {
                continue;
            }
            // An exception from one worker is swallowed so the remaining workers still get
            // interrupted.
            try {
                interruptible.interrupt();
            } catch (Exception e) {
            }
        }
    }

}
