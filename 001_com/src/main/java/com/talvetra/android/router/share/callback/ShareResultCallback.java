/*
 * Single-method callback that receives the final ShareResult of a share: its success flag, message
 * and detail.
 */
package com.talvetra.android.router.share.callback;

import com.talvetra.android.router.share.model.ShareResult;

public interface ShareResultCallback {
    /**
     * 分享结果及消息
     */
    public void onResult(ShareResult result);
}
