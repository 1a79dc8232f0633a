package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

import com.talvetra.android.router.momo.AppInfoRouter;
import com.talvetra.molive.foundation.eventcenter.bus.EventBus;
import com.talvetra.molive.foundation.eventcenter.event.AppBackgroundStatusEvent;
import com.talvetra.momo.AppLifecycle;

/**
 * Hears the app go to the background and come back (AppBackgroundStatusEvent, posted from the
 * app's lifecycle once a subscriber registers).
 */
public abstract class AppEventSubscriber extends EventSubscriber<AppBackgroundStatusEvent> {
    @Override
    public void register() {
        AppLifecycle.registerAppStateListener(AppBackgroundStatusEvent.class.getName(), new AppInfoRouter.AppStateListener() {
            @Override
            public void onAppExit() {
                EventBus.post(new AppBackgroundStatusEvent(true));
            }

            @Override
            public void onAppEnter() {
                EventBus.post(new AppBackgroundStatusEvent(false));
            }
        });
        super.register();
    }
}
