/*
 * Holds one shared AvatarCheckContent built from the "face_check" object of a config JSON, reached
 * through the getInstance singleton. parseAvatarCheck fills the avatar dialog text and the list of
 * selectable avatar strings, and parseThirdDialog fills only the third dialog text. Each parse
 * call replaces content with a new object, so a later call discards what an earlier one set.
 * getContent returns null before any parse and after clear.
 */
package com.talvetra.android.mvvm.common.utils;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AvatarCheckHelper {
    private AvatarCheckContent content;

    private AvatarCheckHelper() {
    }

    private static class SingletonHolder {
        private static final AvatarCheckHelper INSTANCE = new AvatarCheckHelper();
    }

    public static com.talvetra.android.mvvm.common.utils.AvatarCheckHelper getInstance() {
        return AvatarCheckHelper.SingletonHolder.INSTANCE;
    }

    /**
     * A null config or a missing "face_check" still leaves a new, empty content object rather than
     * null.
     */
    public void parseThirdDialog(JSONObject configJson){
        content = new AvatarCheckContent();
        if (configJson != null && configJson.has("face_check")){
            JSONObject faceCheck = configJson.optJSONObject("face_check");
            if (faceCheck != null) {
                content.thirdDialogContent = configJson.optJSONObject("face_check").optString("third_dialog_content");
            }
        }
    }

    public AvatarCheckContent getContent() {
        return content;
    }

    public class AvatarCheckContent {
        @Expose
        public String avatarDialogContent;
        @Expose
        public List<String> selectAvatarContent;
        @Expose
        public String phoneDialogContent;
        @Expose
        public String thirdDialogContent;
    }

    public void parseAvatarCheck(JSONObject configJson) {
        content = new AvatarCheckContent();
        if (configJson != null && configJson.has("face_check")) {
            JSONObject faceCheck = configJson.optJSONObject("face_check");
            if (faceCheck != null) {
                // optString yields an empty string when avatar_dialog_content is absent.
                content.avatarDialogContent = faceCheck.optString("avatar_dialog_content");
                JSONArray selectAvatarJsonArray = faceCheck.optJSONArray("select_avatar_content");
                // A missing or empty array leaves selectAvatarContent null rather than an empty
                // list; e.g. [] gives null, while ["a","b"] gives a two-item list.
                if (selectAvatarJsonArray != null && selectAvatarJsonArray.length() > 0) {
                    List<String> avatars = new ArrayList<>();
                    for (int i = 0; i < selectAvatarJsonArray.length(); i++) {
                        avatars.add(selectAvatarJsonArray.optString(i));
                    }
                    content.selectAvatarContent = avatars;
                }
            }
        }
    }

    public void clear() {
        content = null;
    }
}
