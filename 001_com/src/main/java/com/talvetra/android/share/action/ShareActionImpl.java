/*
 * Requests the share channels for a ShareData once, through a TaskExecutor task tagged with this
 * instance's key, then filters the reply and hands the channels to the registered ShareCallback.
 * When no channels come back, the reply's message or a fixed fallback text is kept instead, so
 * isAvailable turns false and getMessage returns that text. setCallback must be called before a
 * reply with channels arrives, since handleResult calls the callback directly.
 */
package com.talvetra.android.share.action;

import com.talvetra.android.router.share.model.ShareData;
import com.talvetra.android.share.api.ShareInfoApi;
import com.talvetra.android.share.model.ShareResult;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.task.TaskExecutor;

import java.util.Iterator;

public class ShareActionImpl implements ShareAction {

    /**
     * Set only when a reply has no channels; it stays null until then, which counts as available.
     */
    private String message;
    private boolean shared;
    private ShareCallback callback;

    @Override
    public void share(ShareData shareData) {
        // shared is never cleared, so only the first call on an instance starts a request.
        if (!shared) {
            shared = true;
            TaskExecutor.cancelAllTasksByTag(getKey());
            ShareTask task = new ShareTask(shareData);
            TaskExecutor.execute(getKey(), task);
        }
    }

    class ShareTask extends TaskExecutor.Task<Void, Void, ShareResult> {
        private ShareData data;

        public ShareTask(ShareData data) {
            this.data = data;
        }

        @Override
        protected ShareResult executeTask(Void... args) throws Exception {
            try {
                return fetchShareResult(args);
            } catch (Exception e) {
                // A failed fetch is handled the same way as having no reply at all.
                return null;
            }
        }

        @Override
        protected void onTaskSuccess(ShareResult result) {
            handleResult(result);
        }

        protected ShareResult fetchShareResult(Void... args) throws Exception{
            return ShareInfoApi.getInstance().fetchSyncList(data);
        }

        protected void handleResult(ShareResult result) {
            super.onTaskSuccess(result);
            // A failed fetch arrives here as null; it and an empty channel list both take the
            // message branch.
            if (result != null && result.channels != null && !result.channels.isEmpty()) {
                // 去掉新浪相关的入口
                Iterator<String> iterator = result.channels.iterator();
                while (iterator.hasNext())
                    if ("sina".equals(iterator.next())) {
                        iterator.remove();
                        // The break removes only the first matching entry; a second match would
                        // remain in the list.
                        break;
                    }
                callback.onChannelsLoaded(result.channels);
            } else {
                if (result != null) {
                    message = result.message;
                } else {
                    message = "该内容无法分享";
                }
            }
        }
    }


    @Override
    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isAvailable() {
        return StringUtils.isEmpty(message);
    }

    @Override
    public String getMessage() {
        return message == null ? "" : message;
    }

    /**
     * The instance hash code serves as the task tag, which ties the cancellation in share to tasks
     * started under this key.
     */
    protected Object getKey() {
        return hashCode();
    }
}
