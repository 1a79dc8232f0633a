package com.talvetra.molive.connect.baseconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talvetra.molive.connect.baseconnect.proxy.ConnectWaitViewProxy;
import com.talvetra.molive.social.radio.base.ConnectWaitWindowView;

/**
 * The room's link wait window: its look follows the room's ui model (UI_MODEL_FRIENDS, the
 * friends rooms' wait window with the waiting users' count and avatars).
 */
public class WaitWindowView extends FrameLayout {
    public static final int UI_MODEL_FRIENDS = 2;

    private int uiModel;
    private ConnectWaitViewProxy proxy;

    public WaitWindowView(Context context) {
        super(context);
    }

    public WaitWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUiModel(int uiModel) {
        this.uiModel = uiModel;
    }

    /** The wait view of the friends look (made once), or null for another ui model. */
    public ConnectWaitViewProxy proxyConnectWaitView() {
        if (uiModel != UI_MODEL_FRIENDS) {
            return null;
        }
        if (proxy == null) {
            ConnectWaitWindowView waitView = new ConnectWaitWindowView(getContext());
            addView(waitView);
            proxy = new ConnectWaitViewProxy(waitView);
        }
        return proxy;
    }
}
