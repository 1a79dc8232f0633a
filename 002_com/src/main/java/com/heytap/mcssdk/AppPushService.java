package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.mcssdk.c.a;
import com.heytap.mcssdk.d.b;
import com.heytap.mcssdk.d.e;
import com.heytap.mcssdk.util.c;

public class AppPushService extends Service implements a {

    public AppPushService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always gets null, so this service is used only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        com.heytap.mcssdk.b.a(getApplicationContext(), intent, this);
        // Hands the intent to the SDK with this service as callback, then keeps the default
        // Service start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void processMessage(Context context, b message) {
        c.a("mcssdk-processMessage:" + message.b());
        com.heytap.mcssdk.b.a(getApplicationContext(), message, com.heytap.mcssdk.a.a());
    }

    /**
     * Notifications and commands are ignored here.
     */
    @Override
    public void processMessage(Context context, com.heytap.mcssdk.d.a notification) {
    }

    @Override
    public void processMessage(Context context, e command) {
    }


}
