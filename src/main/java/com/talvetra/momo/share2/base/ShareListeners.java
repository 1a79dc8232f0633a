package com.talvetra.momo.share2.base;

public final class ShareListeners {
    private ShareListeners() {
    }

    /** Hands shared content to an outside app. */
    public interface PlatformShareAction {
        void shareToQzone();

        void shareToWeixin();

        void shareToWeixinFriend();

        void shareToQq();
    }
}
