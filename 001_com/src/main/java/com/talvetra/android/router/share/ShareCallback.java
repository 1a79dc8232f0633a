package com.talvetra.android.router.share;

import com.talvetra.android.router.share.model.ShareData;
import com.talvetra.momo.util.WebShareParams;

import org.json.JSONObject;

/**
 * Description: 分享回调接口
 *
 */
public interface ShareCallback {
    /**
     * JSON 是原始的分享数据
     * ShareData 是原始分享数据对象
     * WebShareParams 是原始分享数据模型
     */
    void onShare(JSONObject json, ShareData data, WebShareParams params);
}
