/*
 * Schedules re-login attempts after a dropped connection and reacts to network changes. A caller
 * reports a drop through waitAutoConnect. With the network up, scheduleRelogin posts a delayed
 * message whose handler calls the login task's execute, climbing the ConnLevel stages on repeated
 * calls. A connectivity receiver registered in the constructor cancels pending attempts when the
 * network goes away and posts a quick login when it returns. stop must be called to unregister the
 * receiver and halt further scheduling.
 */
package com.talvetra.commonim.conn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;

import com.cosmos.mdlog.MDLog;
import com.talvetra.commonim.BaseSendTask;
import com.talvetra.mmutil.NetUtils;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.mmutil.log.Log4Android;

/**
 * Description: 负责处理网络变化情况
 */
public class ReconnectManager {
    BaseSendTask loginCallback;
    private Handler handler = null;//实现重新登录的  Handler
    private NetworkChangeReceiver receiver = null;// 网络变化监听
    private ConnLevel levels[];//重连策略的等级
    private int levelIndex;//记录进行哪个等级的重连

    private boolean connected = true;// 是否连上
    private boolean destroyed;// 是否销毁了

    private final String disconnectedMessage;// 网络断开的提示语
    private final String noNetworkMessage;// 网络无法连接的提示语

    public ReconnectManager(BaseSendTask loginCallback) {
        this.loginCallback = loginCallback;
        levels = new ConnLevel[]{//通用的重连策略
                ConnLevel.LEVEL_0,
                ConnLevel.LEVEL_1,
                ConnLevel.LEVEL_2,
                ConnLevel.LEVEL_3,
                ConnLevel.LEVEL_5,
                ConnLevel.LEVEL_6
        };
        levelIndex = 0;// 从第0级别开始
        disconnectedMessage = "通讯服务已经断开，请等待自动重连";
        noNetworkMessage = "当前没有网络，通讯已断开";

        // Seeds the state so a waitAutoConnect call before any broadcast still knows whether to
        // schedule.
        connected = NetUtils.isNetworkAvailable();
        // Bound to the main looper, so execute always runs on the main thread whichever thread
        // scheduled the message.
        handler = new Handler(AppContext.getContext().getMainLooper()) {
            public void handleMessage(Message msg) {
                // 调用登录
                if (msg.what == 149) {
                    Log4Android.getInstance().debug("mira Handler process Login.");
                    ReconnectManager.this.loginCallback.execute();
                }
            }
        };
        receiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        AppContext.getContext().registerReceiver(receiver, filter);
        Log4Android.getInstance().debug("mira referee register finished");
    }

    private void scheduleRelogin() {
        MDLog.d("common-im", "ImjConnector reLogin重新登录  ");
        // Trace: LEVEL_0 allows two tries 1000 ms apart. On the third call its checkRepeat fails,
        // the index moves to LEVEL_1 and the recursion schedules the first 5000 ms try.
        ConnLevel level = levels[levelIndex];
        if (level.checkRepeat()) {
            handler.sendEmptyMessageDelayed(149, level.waitTime());
            MDLog.d("common-im", "等待 " + level.waitTime() + "ms后发起登录通知");
        } else {
            // 切换到下一个等级
            levelIndex++;
            // Past the last stage the index stays on LEVEL_6, so retries keep coming in rounds of
            // twenty, each 1200000 ms apart.
            if (levelIndex >= levels.length) {
                levelIndex = levels.length - 1;// 如果超过了最后一个级别，则选择最后一个
                levels[levelIndex].reset();// 最后一个级别要重置一下，以后重连都是最后的这个级别
            }
            scheduleRelogin();
        }
    }

    // 网络断开
    private void onNetworkDisconnected() {
        if (destroyed) {
            resetLevels();
            return;
        }
        connected = false;
        // Dropping the queued login avoids an attempt while offline; the next connected broadcast
        // starts a new one.
        resetLevels();
    }

    // 网络变成连上了
    private void onNetworkConnected() {
        if (destroyed) {
            resetLevels();
            return;
        }
        connected = true;
        MDLog.d("common-im", "IMJConnector call Login onNetworkConnected");
        // Removing first means a burst of connectivity broadcasts yields a single login 500 ms
        // after the last one.
        handler.removeMessages(149);
        handler.sendEmptyMessageDelayed(149, 500);
    }

    // 停止检测网络变化的广播
    public void stop() {
        destroyed = true;
        resetLevels();
        if (receiver != null) {
            AppContext.getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    // 重置重连策略
    public void resetLevels() {
        handler.removeMessages(149);
        // Only stages up to levelIndex have been advanced by this manager, so only those are
        // reset.
        for (int i = 0; i <= levelIndex; i++)
            levels[i].reset();
        levelIndex = 0;
    }

    // 等待自动重连
    public void waitAutoConnect() {
        if (destroyed) {
            resetLevels();
            return;
        }
        MDLog.d("common-im", "IMJConnector waitAutoConnect");
        // 如果之前已经检测到有网络了，则直接重连。无网络则等待网络状态广播
        if (connected) {
            scheduleRelogin();
        }
    }

    private class NetworkChangeReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            MDLog.d("common-im", "Receive net changed broadcast ...");
            if (NetUtils.isNetworkAvailable()) {
                onNetworkConnected();
            } else {
                onNetworkDisconnected();
            }
        }
    }
}
