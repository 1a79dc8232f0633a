/*
 * Answers a close request by posting two events on EventCenter: the first closes the group channel
 * dialog and the second shows the main screen's other tab.
 */
package com.talvetra.android.router.live;

import com.talvetra.molive.foundation.eventcenter.manager.EventCenter;
import com.talvetra.molive.foundation.eventcenter.event.CloseGroupChannelDialogEvent;
import com.talvetra.molive.foundation.eventcenter.event.MainOtherTabShowEvent;

public class LiveCloseHandler implements LiveDialogCloser {
    @Override
    public void onCloseRequested() {
        EventCenter.post(new CloseGroupChannelDialogEvent());
        EventCenter.post(new MainOtherTabShowEvent());
    }
}
