/*
 * Receives the filtered share channel list once the request succeeds.
 */
package com.talvetra.android.share.action;

import java.util.List;

public interface ShareCallback {
    /**
     * channels加载好之后回调到这里
     */
    void onChannelsLoaded(List<String> channels);
}
