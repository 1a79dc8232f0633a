/*
 * Wraps a BroadcastReceiver so callers get broadcasts through a ReceiveListener instead of
 * subclassing: construct it with a context, call register with the actions, then set the listener.
 */
package com.talvetra.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvetra.momo.util.BroadcastHelper;

/** A receiver registered on its context for the given actions; hands each intent to its listener. */
public class BaseReceiver extends BroadcastReceiver {

    public interface ReceiveListener {
        void onReceive(Intent intent);
    }

    protected final Context context;
    private ReceiveListener receiveListener;

    public BaseReceiver(Context context) {
        this.context = context;
    }

    public void register(String... actions) {
        BroadcastHelper.registerReceiver(context, this, actions);
    }

    public void setReceiveListener(ReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while no listener is set are dropped, and the context argument is
        // not passed on.
        if (receiveListener != null) {
            receiveListener.onReceive(intent);
        }
    }
}
