/*
 * Sets up a resource downloader and a configuration from a Context, app credentials, a numeric id
 * and a verbose flag.
 */
package com.talvetra.components.interfaces;

import android.content.Context;

public interface ICVCenterConfig {

    public void initResDownloaderContext(Context context);

    public void initCVCenterConfig(Context context, String appKey ,String appSecret,long muid, boolean verbose);
}
