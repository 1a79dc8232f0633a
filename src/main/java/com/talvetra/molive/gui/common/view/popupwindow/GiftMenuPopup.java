/*
 * Popup menu whose content is one TextView built from the config's name and flags; show places it
 * at the bottom of the anchor's window and reports it shown, while the dismiss listener set in the
 * constructor reports it hidden, so the Listener hears both edges through onShowChanged.
 */
package com.talvetra.molive.gui.common.view.popupwindow;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.gui.common.view.gift.menu.GiftMenuConfig;

/**
 * A user's gift menu over the room: the user's name and the actions the config allows (follow and
 * report, for the author also the manage actions). The listener hears it shown and dismissed.
 */
public class GiftMenuPopup extends PopupWindow {
    public interface Listener {
        void onShowChanged(GiftMenuPopup popup, boolean shown);
    }

    private final TextView content;
    private GiftMenuConfig config;
    private String showId;
    private Listener listener;

    public GiftMenuPopup(ILiveActivity liveActivity, String roomId) {
        // The content view is a bare TextView at full width and wrap height, cast back so its text
        // can be set.
        super(new TextView(liveActivity.getNomalActivity()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content = (TextView) getContentView();
        setOnDismissListener(() -> {
            if (listener != null) {
                listener.onShowChanged(this, false);
            }
        });
    }

    public void setMenuConfig(GiftMenuConfig config, boolean author) {
        this.config = config;
        // With name A, follow on, report off and author false the text is A | 送礼 | 关注; a null name
        // prints as null.
        StringBuilder text = new StringBuilder(String.valueOf(config.getName()));
        text.append(" | 送礼");
        if (config.isFollowEnabled()) {
            text.append(" | 关注");
        }
        if (config.isReportEnabled()) {
            text.append(" | 举报");
        }
        if (author) {
            text.append(" | 管理");
        }
        content.setText(text);
    }

    public GiftMenuConfig getMenuConfig() {
        return config;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        // The listener is told only after showAtLocation returns.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        if (listener != null) {
            listener.onShowChanged(this, true);
        }
    }
}
