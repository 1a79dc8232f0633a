package com.talvetra.momo.share2;

import android.app.Activity;
import android.text.TextUtils;

import com.talvetra.android.router.share.ShareParams;
import com.talvetra.android.router.share.ShareRouter;
import com.talvetra.android.router.share.model.ShareData;
import com.talvetra.android.router.share.model.ShareModel;
import com.talvetra.android.share.ShareLauncher;
import com.talvetra.android.share.api.ShareApi;
import com.talvetra.framework.task.ActivityTask;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.momo.share2.listeners.ShareListener;
import com.talvetra.momo.share2.platform.SharePlatform;
import com.talvetra.momo.util.WebShareParams;

import info.xudshen.android.appasm.AppAssembler;

/**
 * Shares a web page: through the share board, or straight to one channel. Either way the share API
 * answers what to share to the channel (sendWebShare), which then goes to that outside app.
 */
public class ShareManager {
    private static final ShareManager instance = new ShareManager();

    public static ShareManager getInstance() {
        return instance;
    }

    /**
     * Opens the share board with the channels the server gives moduleKey (its from_type); the
     * listener hears the picked channel before the page is shared there.
     */
    public void shareWithListener(Activity activity, String moduleKey, WebShareParams data, ShareListener listener) {
        ShareData shareData = new ShareData();
        shareData.fromType = moduleKey;
        SharePlatform platform = new SharePlatform() {
            @Override
            public void onShareItemSelected(String itemId) {
                if (listener != null) {
                    listener.onShareItemSelected(itemId);
                }
                share(activity, itemId, data, 0, null);
            }
        };
        ShareParams params = new ShareParams.Builder(activity).setNeedConfirm(true).setShareData(shareData)
                .setModel(new ShareModel.ShareModelBuilder().build()).setPlatform(platform).build();
        AppAssembler.getService(ShareRouter.class).createShareView(params);
    }

    /** Shares to shareType at once; a non-empty title or content replaces the page's own. */
    public void shareWithCallback(Activity activity, String shareType, WebShareParams data, int scope, String title,
                                  String content, boolean supportLaunchWeixinApp, ShareRouter.ShareCallback callback, String extra) {
        if (!TextUtils.isEmpty(title)) {
            data.title = title;
        }
        if (!TextUtils.isEmpty(content)) {
            data.content = content;
        }
        share(activity, shareType, data, scope, callback);
    }

    private void share(Activity activity, String shareType, WebShareParams data, int scene, ShareRouter.ShareCallback callback) {
        TaskExecutor.execute(hashCode(), new ActivityTask<Object, Object, String>(activity) {
            @Override
            protected String executeTask(Object... objects) throws Exception {
                return ShareApi.getInstance().sendWebShare(shareType, data);
            }

            @Override
            protected void onTaskSuccess(String em) {
                if (callback != null) {
                    callback.onShare(data, shareType);
                }
                ShareLauncher.share(activity, data, shareType, scene);
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}
