/*
 * Contract for starting a share, registering a channel callback, and checking availability with a
 * message.
 */
package com.talvetra.android.share.action;

import com.talvetra.android.router.share.model.ShareData;

public interface ShareAction {
    void share(ShareData shareData);

    void setCallback(ShareCallback callback);

    boolean isAvailable();

    String getMessage();
}
