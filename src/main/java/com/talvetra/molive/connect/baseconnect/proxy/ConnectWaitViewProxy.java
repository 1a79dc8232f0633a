package com.talvetra.molive.connect.baseconnect.proxy;

import android.view.View;

import com.talvetra.molive.social.radio.base.ConnectWaitWindowView;

import java.util.List;

/**
 * The link wait window as the friends rooms use it: the room's presenter (the author) sees how
 * many wait and their avatars; another user sees their own apply state.
 */
public class ConnectWaitViewProxy {
    private final ConnectWaitWindowView waitView;
    private boolean author;
    private boolean canConnect;

    public ConnectWaitViewProxy(ConnectWaitWindowView waitView) {
        this.waitView = waitView;
    }

    public void setIsAuthor(boolean author, boolean canConnect) {
        this.author = author;
        this.canConnect = canConnect;
    }

    public void setFriendsWaitNumber(int size, List<String> avatars) {
        if (author) {
            waitView.showWaitNumber(size, avatars);
        } else {
            waitView.applyWaitInfo(true, canConnect, false, size, avatars);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        waitView.setOnClickListener(listener);
    }
}
