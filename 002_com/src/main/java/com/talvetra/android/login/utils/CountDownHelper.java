/*
 * Drives a repeating one-second tick on a handler. start posts a tick at once, and each tick calls
 * onTick and reposts itself while shouldRepeat is true. stop removes any pending tick. The
 * listener is reached through getRef, so a null reference ends the loop.
 */
package com.talvetra.android.login.utils;

import android.os.Message;

import com.talvetra.momo.WeakHandler;

public class CountDownHelper {

    public interface CountDownListener{
        int getRemainingSeconds();
        boolean shouldRepeat();
        void onTick();
    }
    private final int tickWhat = 59;
    private CountDownHandler handler;

    public CountDownHelper(CountDownListener listener){
        handler = new CountDownHandler(listener);
    }

    public void start()
    {
        handler.sendEmptyMessage(tickWhat);
    }

    public void stop()
    {
        handler.removeMessages(tickWhat);
    }



    private class CountDownHandler extends WeakHandler<CountDownListener>
    {
        public CountDownHandler(CountDownListener object)
        {
            super(object);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A negative remaining count stops the ticks without calling onTick; for example, -1
            // ends the loop here, while 0 still ticks.
            if (msg.what == tickWhat && getRef() != null && getRef().getRemainingSeconds() >= 0)
            {
                getRef().onTick();
                if (getRef().shouldRepeat()) {
                    sendEmptyMessageDelayed(tickWhat, 1000);
                }
            }
        }
    }
}
