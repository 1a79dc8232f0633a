/*
 * Filters connect-state events down to one callback: only a MIC_QUEUE_FINISH state reaches
 * onMicQueueFinish, and every other state is ignored.
 */
package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

import com.talvetra.molive.foundation.eventcenter.event.ConnectStateEvent;

public abstract class ConnectStateSubscriber extends EventSubscriber<ConnectStateEvent> {
    @Override
    public void onEventMainThread(ConnectStateEvent event) {
        if (event.state == ConnectStateEvent.MIC_QUEUE_FINISH) {
            onMicQueueFinish();
        }
    }

    public abstract void onMicQueueFinish();
}
