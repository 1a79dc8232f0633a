/*
 * Routes share-panel clicks to their targets. A click on Qzone, WeChat, WeChat friend, QQ or the
 * feed records syncType on the ShareData and starts a background ShareTask. The task fetches share
 * details into a WebShareParams and passes them to the optional ShareCallback; on success it
 * dispatches to PlatformSharer or to the feed forward screen. The contacts click forwards
 * directly, with no fetch. Every click is also passed on to the wrapped ShareListener, and results
 * reach the ShareResultCallback.
 */
package com.talvetra.android.share.page;

import android.app.Activity;

import com.talvetra.android.callback.ActivityResultListener;
import com.talvetra.android.module.fundamental.router.ForwardRouter;
import com.talvetra.android.router.share.ShareCallback;
import com.talvetra.android.router.share.callback.ShareResultCallback;
import com.talvetra.android.router.share.model.ShareData;
import com.talvetra.android.router.share.model.ShareResult;
import com.talvetra.android.share.api.ShareInfoApi;
import com.talvetra.framework.task.ActivityTask;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.momo.share2.base.SimpleShareClickListener;
import com.talvetra.momo.share2.listeners.ShareListener;
import com.talvetra.momo.share3.data.ForwardEntity;
import com.talvetra.momo.util.WebShareParams;

import org.json.JSONObject;

class SharePlatformHandler extends SimpleShareClickListener {

    private final Activity activity;
    private ShareListener listener;
    private ShareData shareData;
    private ShareResultCallback resultListener;
    private ShareCallback executor;

    /**
     * Uses this handler's hashCode, so all tasks it starts share one tag.
     */
    private Object getTaskTag() {
        return hashCode();
    }

    SharePlatformHandler(Activity activity, ShareListener listener, ShareData shareData, ShareCallback executor, ShareResultCallback resultListener) {
        this.listener = listener;
        this.activity = activity;
        this.shareData = shareData;
        this.resultListener = resultListener;
        this.executor = executor;
    }

    private void shareTo(String syncType) {
        setSyncType(syncType);
        // Cancels any earlier task first, so after rapid taps only the latest platform can be
        // dispatched.
        TaskExecutor.cancelAllTasksByTag(getTaskTag());
        TaskExecutor.execute(getTaskTag(), new ShareTask(activity, shareData, syncType));
    }

    /**
     * Mutates the shared ShareData, so the fetch sees which platform is being shared to.
     */
    private ShareData setSyncType(String syncType) {
        shareData.syncType = syncType;
        return shareData;
    }


    @Override
    public void onMomoContactsClick() {
        ForwardEntity forwardEntity = new ForwardEntity();
        forwardEntity.activity = activity;
        forwardEntity.forwardModel = shareData;
        forwardEntity.entryId = 3001;
        forwardEntity.forwardListener = new ActivityResultListener<Boolean>() {
            @Override
            public void onActivityResult(Activity activity, Boolean ret) {
                // A null result from the forward screen counts as failure.
                boolean success = ret != null && ret;
                if (resultListener != null) {
                    resultListener.onResult(new ShareResult(success, success ? "分享成功" : "分享失败", "momo_contacts"));
                }
            }
        };
        ForwardRouter.forwardToContacts(forwardEntity);
        // The wrapped listener is told only after forwarding has started.
        if (listener != null) {
            listener.onMomoContactsClick();
        }
    }

    @Override
    public void onQzoneClick() {
        shareTo("qzone");
        if (listener != null) {
            listener.onQzoneClick();
        }
    }

    @Override
    public void onWeixinClick() {
        shareTo("weixin");
        if (listener != null) {
            listener.onWeixinClick();
        }
    }

    @Override
    public void onWeixinFriendClick() {
        shareTo("weixin_friend");
        if (listener != null) {
            listener.onWeixinFriendClick();
        }
    }

    @Override
    public void onQqClick() {
        shareTo("qq");
        if (listener != null) {
            listener.onQqClick();
        }
    }

    @Override
    public void onMomoFeedClick() {
        shareTo("momo_feed");
        if (listener != null) {
            listener.onMomoFeedClick();
        }
    }

    /**
     * Other and extra clicks are only passed on; no share task starts.
     */
    @Override
    public void onOtherClick() {
        if (listener != null) {
            listener.onOtherClick();
        }
    }

    @Override
    public void onExtraClick() {
        if (listener != null) {
            listener.onExtraClick();
        }
    }

    class ShareTask extends ActivityTask<Void, Void, Void> {

        ShareData shareData;
        /**
         * A fresh params object for each task, filled by fetchShareInfo and then read by
         * PlatformSharer.
         */
        WebShareParams shareParams = new WebShareParams();
        String syncType;

        ShareTask(Activity activity, ShareData shareData, String syncType) {
            super(activity);
            this.shareData = shareData;
            this.syncType = syncType;
        }

        @Override
        protected Void executeTask(Void[] voids) throws Exception {
            return shareInBackground(voids);
        }

        @Override
        protected void onTaskSuccess(Void taskResult) {
            dispatchToPlatform(taskResult);
        }

        protected Void shareInBackground(Void... voids) throws Exception {
            ShareInfoApi api = ShareInfoApi.getInstance();
            // Fills shareParams from the fetch and returns JSON, and both go to the optional
            // ShareCallback.
            JSONObject jsonObject = api.fetchShareInfo(shareData, shareParams);
            if (executor != null) {
                executor.onShare(jsonObject, shareData, shareParams);
            }
            return null;
        }

        protected void dispatchToPlatform(Void aVoid) {
            // Calls the base hook directly, because this class's onTaskSuccess override forwards
            // here.
            super.onTaskSuccess(aVoid);

            if (activity == null) {
                return;
            }
            // The ShareData shareType becomes the scene that PlatformSharer uses to pick the
            // WeChat share form.
            final PlatformSharer platformSharer = new PlatformSharer(shareParams, activity, shareData.shareType, resultListener);
            // syncType is always one of the literals that shareTo receives, and any value not
            // listed here dispatches nothing.
            switch (syncType) {
                case "qzone":
                    platformSharer.shareToQzone();
                    break;
                case "weixin":
                    platformSharer.shareToWeixin();
                    break;
                case "weixin_friend":
                    platformSharer.shareToWeixinFriend();
                    break;
                case "qq":
                    platformSharer.shareToQq();
                    break;
                case "momo_feed": { //同步到陌陌动态
                    ForwardEntity entity = new ForwardEntity();
                    entity.activity = activity;
                    entity.forwardModel = SharePlatformHandler.this.shareData;
                    entity.entryId = 3000;
                    entity.forwardListener = new ActivityResultListener<Boolean>() {
                        @Override
                        public void onActivityResult(Activity activity, Boolean ret) {
                            // As with contacts, null or false from the feed screen is reported as
                            // failure.
                            boolean success = ret != null && ret;
                            if (resultListener != null) {
                                resultListener.onResult(new ShareResult(success, success ? "分享成功" : "分享失败", "momo_feed"));
                            }
                        }
                    };
                    ForwardRouter.forwardToFeed(entity);
                    break;
                }
            }
        }

    }
}
