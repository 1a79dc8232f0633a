/*
 * Hosts one music source fragment, local or network, chosen by the int extra KEY_PICKER_TYPE that
 * startActivity puts in the Intent. onCreate sets the layout, then initViews reads the extra, sets
 * the header title and adds the fragment. Back presses go to the network fragment first when it is
 * visible.
 */
package com.talvetra.molive.gui.activities.live.soundeffect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvetra.molive.foundation.log.MoLiveLog;
import com.talvetra.molive.gui.activities.live.soundeffect.fragment.MusicLocalFragment;
import com.talvetra.molive.gui.activities.live.soundeffect.fragment.MusicNetFragment;
import com.talvetra.molive.gui.common.BaseActivity;
import com.talvetra.molive.sdk.R;

public class MusicPickerActivity extends BaseActivity {
    public static final String KEY_PICKER_TYPE = "key_picker_type";
    public static final int LOCAL_PICKER = 0;
    public static final int NET_PICKER = 1;
    MusicLocalFragment mMusicLocalFragment;
    MusicNetFragment mMusicNetFragment;
    /**
     * Stays at NET_PICKER (1) when the extra is absent or cannot be read.
     */
    private int mSourceType = 1;

    @Override
    public void finish() {
        super.finish();
    }

    public static void startActivity(Context context, int i) {
        Intent intent = new Intent(context, MusicPickerActivity.class);
        intent.putExtra(KEY_PICKER_TYPE, i);
        context.startActivity(intent);
    }

    private void initFragment() {
        // Only 0 picks the local fragment; any other value, for example 2, gets the network
        // fragment.
        if (this.mSourceType == 0) {
            this.mMusicLocalFragment = new MusicLocalFragment();
            addFragment(R.id.music_picker_container, this.mMusicLocalFragment);
            return;
        }
        this.mMusicNetFragment = new MusicNetFragment();
        addFragment(R.id.music_picker_container, this.mMusicNetFragment);
    }

    private void parseIntent() {
        try {
            // The current value is passed as the default, so a missing extra keeps 1; an exception
            // is logged and the default stays.
            this.mSourceType = getIntent().getIntExtra(KEY_PICKER_TYPE, this.mSourceType);
        } catch (Exception e) {
            MoLiveLog.error("MusicPickerActivity", e);
        }
    }

    protected void initEvents() {
    }

    protected void initViews() {
        parseIntent();
        // The title uses the net string only for 1; any other value, including 0, gets the phone
        // title.
        getHeaderBar().setTitle(this.mSourceType == 1 ? R.string.hani_add_music_from_net : R.string.hani_add_music_from_phone);
        initFragment();
    }

    @Override
    public void onBackPressed() {
        MusicNetFragment musicNetFragment = this.mMusicNetFragment;
        // The activity handles back itself only when there is no visible network fragment or that
        // fragment's onBackPressed returns false.
        if (musicNetFragment == null || !musicNetFragment.isVisible() || !this.mMusicNetFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hani_activity_music_picker);
        initViews();
        initEvents();
    }
}
