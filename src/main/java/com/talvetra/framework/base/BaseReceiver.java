package com.talvetra.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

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
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void setReceiveListener(ReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (receiveListener != null) {
            receiveListener.onReceive(intent);
        }
    }
}
