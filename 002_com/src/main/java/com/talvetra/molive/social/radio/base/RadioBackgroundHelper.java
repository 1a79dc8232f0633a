/*
 * Shows a reminder when the app leaves a radio room for the background, and measures how long the
 * user stays away. Two sources trigger it: an AppBackgroundMonitor started in the constructor, and
 * an AppEventSubscriber for AppBackgroundStatusEvent. Both call showBackgroundTips, whose
 * tipsShown flag lets only the first report through until onActivityResume clears it.
 * releaseResources stops the monitor, unregisters the subscriber and cancels the notification.
 */
package com.talvetra.molive.social.radio.base;

import com.talvetra.molive.bridge.BridgeManager;
import com.talvetra.molive.bridge.NotificationBridger;
import com.talvetra.molive.foundation.eventcenter.bus.EventBus;
import com.talvetra.molive.foundation.eventcenter.event.AppBackgroundStatusEvent;
import com.talvetra.molive.foundation.eventcenter.event.BackgroundTipsEvent;
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.AppEventSubscriber;
import com.talvetra.molive.foundation.util.AppBackgroundMonitor;
import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.gui.activities.live.component.common.live.call.OnCanShowBackgroundTipsCall;
import com.talvetra.molive.social.radio.manager.RadioManagerBase;
import com.talvetra.molive.statistic.StatisticTracker;

import java.util.HashMap;
import java.util.Map;

public abstract class RadioBackgroundHelper extends RadioManagerBase {


    private AppBackgroundMonitor backgroundMonitor;

    /**
     * Set when a reminder goes out and cleared on resume, so the second trigger source cannot
     * repeat it.
     */
    private boolean tipsShown;
    /**
     * Wall-clock milliseconds when the reminder was shown. onActivityResume uses it to compute the
     * time away.
     */
    private long shownTime;

    /**
     * The subscriber field is initialized after super returns and before this body runs, so
     * register is called on a non-null object.
     */
    public RadioBackgroundHelper(ILiveActivity activity) {
        super(activity);
        initBackgroundMonitor();
        backgroundSubscriber.register();
    }

  /**
   * Acts only when the event reports that the app went to the background.
   */
  AppEventSubscriber backgroundSubscriber = new AppEventSubscriber() {
        @Override
        public void onEventMainThread(AppBackgroundStatusEvent event) {
            if(event.isInBackground){
                showBackgroundTips();
            }
        }
    };


    /**
     * The dispatcher answer is read as allowed when null, and only an explicit false blocks. The
     * in-app tip is posted only when backgroundAlert is 1. The notification with room id,
     * origin_src extra and title is sent whenever the intent exists.
     */
    private void showBackgroundTips(){
        Boolean canShow = (Boolean) getHelperComponent().getDispatcher().sendOrderCall(new OnCanShowBackgroundTipsCall());
        if(tipsShown || getNomalActivity() == null || getNomalActivity().isFinishing() || (canShow != null && !canShow)){
            return;
        }
        if(getLiveData().getSettingOptions()!= null &&getLiveData().getSettingOptions().getBackgroundAlert() == 1){
            EventBus.post(new BackgroundTipsEvent(true));
        }
        if(getNomalActivity() != null && getNomalActivity().getIntent() != null){
            BridgeManager.obtianBridger(NotificationBridger.class).sendRadioNotification(getLiveData().getRoomId(),getNomalActivity().getIntent().getStringExtra("origin_src"),getLiveData().getProfile().getTitle());
        }
        // Flag and time are set even when only the notification went out, so resume still posts
        // the hide event and reports the duration.
        shownTime = System.currentTimeMillis();
        tipsShown = true;
        StatisticTracker.getInstance().trackEvent("honey_3_5_push_home",new HashMap<String, String>());
    }

    private void initBackgroundMonitor(){
        if(backgroundMonitor == null) {
            backgroundMonitor = new AppBackgroundMonitor(getNomalActivity());
            backgroundMonitor.start();
            backgroundMonitor.setListener(new AppBackgroundMonitor.BackgroundListener() {
                @Override
                public void onForeground() {

                }

                @Override
                public void onBackground() {
                    showBackgroundTips();
                }

                @Override
                public void onScreenOff() {

                }
            });
        }
    }

    protected void releaseResources(){
        if (backgroundMonitor != null) {
            backgroundMonitor.stop();
            // Clearing the field makes a second call skip stopping the monitor.
            backgroundMonitor = null;
        }
        backgroundSubscriber.unregister();
        BridgeManager.obtianBridger(NotificationBridger.class).cancleRadioNotification();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if(tipsShown){
            tipsShown = false;
            EventBus.post(new BackgroundTipsEvent(false));
            Map<String,String> map = new HashMap<>();
            // Whole seconds by integer division: a reminder shown 95,400 ms earlier reports 95.
            map.put("duration",(System.currentTimeMillis()-shownTime)/1000+"");
            StatisticTracker.getInstance().trackEvent("honey_3_5_push_home_back",map);
        }
    }
}
