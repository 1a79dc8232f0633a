package com.talvetra.molive.foundation.eventcenter.event;

/**
 * The viewer's link queue state (MIC_QUEUE_FINISH: the viewer's wait in the queue ended).
 */
public class ConnectStateEvent {
    public static final int MIC_QUEUE_FINISH = 1;
    public final int state;

    public ConnectStateEvent(int state) {
        this.state = state;
    }
}
