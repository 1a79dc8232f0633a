/*
 * Holds the KV key under which the share item tag is stored.
 */
package com.talvetra.android.share.appconfig;

public class ShareItemTagKeys {
    public static String shareItemTagKey = "KEY_SHARE_ITEM_TAG";
}
