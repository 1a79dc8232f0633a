/*
 * Listener contract that the tracker notifies when the user's identity state changes and for each
 * tracked event, which is passed as a JSONObject.
 */
package com.talvetra.autotracker.android.sdk.listener;

import org.json.JSONObject;

public interface MATEventListener {

        /**
         * 登录状态回调
         */
        void login();

        /**
         * 退出状态回调
         */
        void logout();

        /**
         * identify回调
         */
        void identify();

        /**
         * 恢复游客ID回调
         */
        void resetAnonymousId();

        /**
         * trackEvent回调
         */
        void trackEvent(JSONObject event);
    }
