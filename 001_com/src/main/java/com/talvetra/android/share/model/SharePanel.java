/*
 * Wraps a ShareItemView: the constructor builds the view at once from the activity, title, cancel
 * flag and share target, and getView hands out its root view.
 */
package com.talvetra.android.share.model;

import android.app.Activity;
import android.view.View;

import com.talvetra.android.share.view.ShareItemView;
import com.talvetra.momo.share2.listeners.OnShareItemClickListener;

/**
 * 分享面板
 */
public class SharePanel {

    Activity activity;
    private boolean showCancel;
    String title;
    ShareItemView shareView;//分享面板view
    OnShareItemClickListener shareBean;
    com.talvetra.momo.share3.data.ShareTarget shareParams;

    public SharePanel(Activity activity, String title, OnShareItemClickListener shareBean,
                      boolean showCancel, com.talvetra.momo.share3.data.ShareTarget shareParams) {
        this.activity = activity;
        this.title = title;
        this.shareBean = shareBean;
        this.showCancel = showCancel;
        this.shareParams = shareParams;
        createView();
    }

    private void createView() {
        shareView = new ShareItemView(activity, title, showCancel, shareParams);
        // The click listener is optional; with null, the view is created without one.
        if (shareBean != null)
            shareView.setClickListener(shareBean);
    }


    /**
     * shareView is set in the constructor, so this can be called right after construction.
     */
    public View getView() {
        return shareView.getView();
    }



}
