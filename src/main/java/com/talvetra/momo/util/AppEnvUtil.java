package com.talvetra.momo.util;

import com.talvetra.mmutil.app.AppContext;

/** The running app: its package and whether it talks to the test servers. */
public final class AppEnvUtil {
    public static final AppInfo appInfo = new AppInfo();

    private AppEnvUtil() {
    }

    public static String getAppPackageName() {
        return appInfo.getPackageName();
    }

    public static final class AppInfo {
        public String getPackageName() {
            return AppContext.getContext().getPackageName();
        }

        /** This build talks to the production hosts (which talvetra.api.base points at this machine). */
        public boolean isTestEnv() {
            return false;
        }
    }
}
