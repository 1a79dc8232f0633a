package com.talvetra.molive.gui.activities.live.medialayout;

import android.graphics.Rect;
import android.view.View;

import com.talvetra.molive.api.beans.RoomProfile;
import com.talvetra.molive.gui.activities.live.base.ILiveActivity;

/**
 * Lays a room's video into the room's content layout: the video keeps its ratio, fills the
 * layout's width (or, when that is too tall, its height) and is centred.
 */
public class MediaLayoutHelper {
    /** The video's rect in the layout (containerLayout, also the windows' SEI rect) and its kind. */
    public static class LayoutInfo {
        public Rect containerLayout;
        /** 1: a landscape video (centred in landscape), 0: a portrait one. */
        public int containerLayoutType;
        public Rect seiLayout;
        public Object customPlayerLayout;
    }

    private View layout;

    public void setLayout(View layout) {
        this.layout = layout;
    }

    /** Null without a layout of some size; a player without a video size counts as 9:16. */
    public LayoutInfo calcMediaLayout(ILayoutPlayer player, RoomProfile.DataEntity profile, ILiveActivity.LiveMode liveMode,
                                      int rtype, int linkModel, Object custom) {
        if (layout == null || layout.getWidth() <= 0 || layout.getHeight() <= 0) {
            return null;
        }
        int videoWidth = player != null && player.getVideoWidth() > 0 ? player.getVideoWidth() : 9;
        int videoHeight = player != null && player.getVideoHeight() > 0 ? player.getVideoHeight() : 16;
        int width = layout.getWidth();
        int height = Math.round(width * (float) videoHeight / videoWidth);
        if (height > layout.getHeight()) {
            height = layout.getHeight();
            width = Math.round(height * (float) videoWidth / videoHeight);
        }
        int left = (layout.getWidth() - width) / 2;
        int top = (layout.getHeight() - height) / 2;
        LayoutInfo info = new LayoutInfo();
        info.containerLayout = new Rect(left, top, left + width, top + height);
        info.containerLayoutType = videoWidth > videoHeight ? 1 : 0;
        info.seiLayout = new Rect(info.containerLayout);
        info.customPlayerLayout = custom;
        return info;
    }
}
