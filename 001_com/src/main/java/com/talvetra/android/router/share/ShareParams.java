/*
 * Bundles everything one share request needs: the Android context, the target platform, the share
 * payload, an optional ShareModel, two flags, and two callbacks. It is built only through the
 * nested Builder, whose setters chain and return the builder. build copies the builder's fields
 * into a new instance, which exposes them through getters and has no setters, so a built
 * ShareParams keeps its field values.
 */
package com.talvetra.android.router.share;

import android.content.Context;

import com.talvetra.android.router.share.callback.ShareResultCallback;
import com.talvetra.android.router.share.model.ShareData;
import com.talvetra.android.router.share.model.ShareModel;
import com.talvetra.momo.share2.platform.SharePlatform;

public class ShareParams {
    private Context context;
    private SharePlatform platform;
    /**
     * Receives the raw JSON, ShareData and WebShareParams of a share, unlike resultCallback, which
     * receives only a ShareResult.
     */
    private ShareCallback shareCallback;
    /**
     * 是否需要二次确认
     */
    private boolean needConfirm;
    private boolean cancelable;
    private ShareData shareData;
    private ShareResultCallback resultCallback;
    private ShareModel model;

    /**
     * Only the context is passed to the constructor. Every option whose setter is not called stays
     * null, or false for the two flags.
     */
    public static final class Builder {
        private Context context;
        private SharePlatform platform;
        private boolean needConfirm;
        private ShareData shareData;
        private boolean cancelable;
        private ShareCallback shareCallback;
        private ShareResultCallback resultCallback;
        private ShareModel model;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setResultCallback(ShareResultCallback resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        public Builder setShareCallback(ShareCallback shareCallback) {
            this.shareCallback = shareCallback;
            return this;
        }

        public Builder setShareData(ShareData shareData) {
            this.shareData = shareData;
            return this;
        }

        public Builder setModel(ShareModel model) {
            this.model = model;
            return this;
        }

        public Builder setPlatform(SharePlatform platform) {
            this.platform = platform;
            return this;
        }

        public Builder setNeedConfirm(boolean needConfirm) {
            this.needConfirm = needConfirm;
            return this;
        }

        /**
         * Can be called more than once. Each call copies the current field values, so setters
         * called later do not change instances already built, although those instances share the
         * same ShareData, model and callback objects.
         */
        public ShareParams build() {
            return new ShareParams(this);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }

    /**
     * Private, so Builder.build is the only way to create an instance.
     */
    private ShareParams(Builder builder) {
        context = builder.context;
        model = builder.model;
        platform = builder.platform;
        needConfirm = builder.needConfirm;
        shareData = builder.shareData;
        cancelable = builder.cancelable;
        shareCallback = builder.shareCallback;
        resultCallback = builder.resultCallback;
    }

    public ShareModel getModel() {
        return model;
    }

    public SharePlatform getPlatform() {
        return platform;
    }

    public boolean isNeedConfirm() {
        return needConfirm;
    }

    public ShareData getShareData() {
        return shareData;
    }

    public Context getContext() {
        return context;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public ShareResultCallback getResultCallback() {
        return resultCallback;
    }
}
