/*
 * Handles one app-config entry: parses its shareHotIcon JSON into a ShareItemTag and stores the
 * re-serialized tag in KV under ShareItemTagKeys.shareItemTagKey.
 */
package com.talvetra.android.share.appconfig;

import android.content.ContentValues;

import com.talvetra.android.router.momo.AppConfigRouter;
import com.talvetra.framework.storage.kv.KV;

import org.json.JSONObject;

public class ShareItemTagConfig implements AppConfigRouter.ConfigHandler  {
    @Override
    public AppConfigRouter.Type getType() {
        return AppConfigRouter.Type.V2;
    }

    @Override
    public void parse(JSONObject data) {
        ShareItemTag itemTag = ShareItemTag.fromJson2(data.optString("shareHotIcon"));
        ContentValues values = new ContentValues();
        // A null parse result is replaced with an empty tag, so a serialized tag is stored under
        // the key either way.
        if (itemTag != null) {
            values.put(ShareItemTagKeys.shareItemTagKey, itemTag.toJson2());
        } else {
            values.put(ShareItemTagKeys.shareItemTagKey, new ShareItemTag().toJson2());
        }
        KV.saveValues(values);
    }

    @Override
    public String getKey() {
        return "195";
    }
}
