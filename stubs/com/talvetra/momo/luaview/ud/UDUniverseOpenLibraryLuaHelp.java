package com.talvetra.momo.luaview.ud;

import android.content.Context;
import android.content.Intent;

import com.talvetra.mls.InitData;
import com.talvetra.mls.MLSBundleUtils;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.momo.luaview.LuaViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Lua engine's universe library bridge (the engine is not rebuilt): opens the
 * library's Lua page with its key, content and sid as the page's values.
 */
public final class UDUniverseOpenLibraryLuaHelp {
    public static final String LIBRARY_URL = "https://lua.example/universe/library.lua";

    private UDUniverseOpenLibraryLuaHelp() {
    }

    public static void openLibrary(String key, String content, long sid) {
        InitData data = MLSBundleUtils.createInitData(LIBRARY_URL);
        Map<String, Object> extras = new HashMap<>();
        extras.put("key", key);
        extras.put("content", content);
        extras.put("sid", sid);
        data.extras = extras;
        Context context = AppContext.getContext();
        context.startActivity(new Intent(context, LuaViewActivity.class).putExtras(MLSBundleUtils.createBundle(data)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
