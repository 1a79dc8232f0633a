/*
 * Dispatches lifecycle messages on the given looper to its owning ActivityLifecycleCallbacks,
 * whose fields it reads and writes. Code 0 gates resets by the session interval, codes 100 and 200
 * are handed back to the owner, and code 300 repeats every 2000 ms while the start timer count
 * stays positive.
 */
package com.talvetra.autotracker.android.sdk.autotrack;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.talvetra.autotracker.android.sdk.util.MATLog;

class LifecycleHandler extends Handler {
    final ActivityLifecycleCallbacks owner;

    LifecycleHandler(ActivityLifecycleCallbacks owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Elapsed realtime is unaffected by wall-clock changes. With an interval of 30000
                // and the last receipt at 10000, a message at 45000 gives 35000 and passes, while
                // one at 25000 gives 15000 and only logs.
                if (owner.messageReceiveTime == 0 || SystemClock.elapsedRealtime() - owner.messageReceiveTime >= owner.momoAutoTrackerInstance.getSessionIntervalTime()) {
                    owner.messageReceiveTime = SystemClock.elapsedRealtime();
                    if (msg.getData().getBoolean("app_reset_state")) {
                        owner.resetState();
                    }
                } else {
                    MATLog.i("ActivityLifecycleCallbacks", "$AppEnd 事件已触发。");
                }
                break;
            case 100:
                owner.handleStartedMessage(msg);
                break;
            case 200:
                owner.handleStoppedMessage(msg);
                break;
            case 300:
                if (owner.mStartTimerCount > 0) {
                    /* 计时未结束时每隔 2000 毫秒再次发送计时消息 */
                    owner.mHandler.sendEmptyMessageDelayed(300, 2000);
                }
                break;
        }
    }
}
