package com.talvetra.android.module.fundamental.router;

import com.talvetra.android.router.feed.PublishFeedBuilder;
import com.talvetra.android.router.momo.business.v.ShareLauncher;
import com.talvetra.momo.share3.data.ForwardEntity;

import info.xudshen.android.appasm.AppAssembler;

/**
 * Forwards a share inside the app, with the shared data ("share_data"): to contacts through the
 * common share screen (which picks whom to send it to, from_type = the entry's id), or to a new
 * feed through the publish page (opened for a result under the entry's id).
 */
public final class ForwardRouter {
    private ForwardRouter() {
    }

    public static void forwardToContacts(ForwardEntity entity) {
        AppAssembler.getService(ShareLauncher.class).openShareWithConfig(entity.activity, intent -> {
            intent.putExtra("from_type", entity.entryId);
            intent.putExtra("share_data", entity.forwardModel);
            return kotlin.Unit.INSTANCE;
        });
    }

    public static void forwardToFeed(ForwardEntity entity) {
        PublishFeedBuilder.Companion.create().setShareData(entity.forwardModel).setRequestCode(entity.entryId).start(entity.activity);
    }
}
