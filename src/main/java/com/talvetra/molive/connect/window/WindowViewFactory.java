/*
 * Maps a window type to a new view built with the application context. Only TYPE_FT_PAL_VIDEO is
 * known; any other type gives null.
 */
package com.talvetra.molive.connect.window;

import com.talvetra.mmutil.app.AppContext;
import com.talvetra.molive.social.live.component.newPal.view.FTPalWindowView;

/**
 * Makes the room's window views by type.
 */
public class WindowViewFactory {
    public static final int TYPE_FT_PAL_VIDEO = 1;

    public static AbsWindowView getWindowView(int type) {
        if (type == TYPE_FT_PAL_VIDEO) {
            return new FTPalWindowView(AppContext.getContext());
        }
        return null;
    }
}
