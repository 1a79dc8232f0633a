package com.talvetra.momo.share3.data;

import android.app.Activity;

import com.talvetra.android.callback.ActivityResultListener;
import com.talvetra.android.router.share.model.ShareData;

/** A share forwarded inside the app, from a screen's entry (entryId), with who hears its outcome. */
public class ForwardEntity {
    public Activity activity;
    public ShareData forwardModel;
    public int entryId;
    public ActivityResultListener<Boolean> forwardListener;
}
