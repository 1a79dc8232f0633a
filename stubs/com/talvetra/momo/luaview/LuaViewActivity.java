package com.talvetra.momo.luaview;

import android.os.Bundle;
import android.widget.TextView;

import com.talvetra.framework.base.BaseActivity;
import com.talvetra.mls.InitData;
import com.talvetra.mls.LuaHost;
import com.talvetra.mls.MLSBundleUtils;

import org.luaj.vm2.Globals;

/**
 * Stand-in for the Lua page engine's host screen (the engine is not rebuilt): it opens with the
 * page's InitData and shows the script url in place of the page the script would draw. The page's
 * Lua state lives as long as the screen; its scripts make the registered bridges there.
 */
public class LuaViewActivity extends BaseActivity {

    protected InitData initData;
    private final Globals globals = new Globals(new LuaHost(this));

    /** The page's Lua state, in which its bridges are made. */
    public Globals getGlobals() {
        return globals;
    }

    /** The page's id: its script url. */
    public String getLuaViewId() {
        return initData == null ? null : initData.url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData = getIntent() == null ? null : (InitData) getIntent().getSerializableExtra(MLSBundleUtils.KEY_INIT_DATA);
        TextView page = new TextView(this);
        page.setText(initData == null ? "" : initData.url);
        setContentView(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        globals.destroy();
    }
}
