package com.talvetra.android.mvvm.common.utils;

import com.talvetra.android.mvvm.common.log.EventLogger;

public final class LoginStatistics {
    private LoginStatistics() {
    }

    /** Records a login through a third party (1 WeChat, 2 QQ, 7 Facebook, 8 Google); -1 is none. */
    public static void recordThirdPartyLogin(int loginType, String momoid, String thirdPartyUid) {
        if (loginType >= 0) {
            EventLogger.instance.log("third_party_login_" + loginType + "_" + thirdPartyUid, momoid);
        }
    }
}
