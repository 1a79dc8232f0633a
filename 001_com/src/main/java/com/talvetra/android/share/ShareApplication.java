/*
 * At application start, calls super.onCreate, then looks up the AppConfigRouter service through
 * AppAssembler and applies a ShareItemTagConfig to it.
 */
package com.talvetra.android.share;

import android.app.Application;

import com.talvetra.android.router.momo.AppConfigRouter;
import com.talvetra.android.share.appconfig.ShareItemTagConfig;

import info.xudshen.android.appasm.AppAssembler;

public class ShareApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfigRouter appConfigRouter = AppAssembler.getService(AppConfigRouter.class);
        appConfigRouter.applyConfig(new ShareItemTagConfig());
    }
}
