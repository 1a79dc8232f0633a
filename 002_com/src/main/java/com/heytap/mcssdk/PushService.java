/*
 * Service that takes push intents and passes each one to PushMessageDispatcher with itself as the
 * callback. Data messages are logged and then delivered to the PushManager singleton using the
 * application context. App and command messages get empty handlers, and onBind returns null, so
 * clients cannot bind.
 */
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.mcssdk.callback.MessageCallback;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.DataMessage;
import com.heytap.mcssdk.util.LogUtil;

public class PushService extends Service implements MessageCallback {

    public PushService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushMessageDispatcher.dispatch(getApplicationContext(), intent, this);
        // Keeps Service's default return value, so the platform decides whether a killed service
        // restarts.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void processMessage(Context context, DataMessage message) {

        LogUtil.d("mcssdk-processMessage:" + message.getContent());
        PushMessageDispatcher.deliver(getApplicationContext(), message, PushManager.getInstance());
    }

    @Override
    public void processMessage(Context context, AppMessage notification) {

    }

    @Override
    public void processMessage(Context context, CommandMessage command) {

    }

}
