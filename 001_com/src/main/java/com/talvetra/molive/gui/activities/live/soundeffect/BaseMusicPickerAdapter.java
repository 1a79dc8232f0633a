/*
 * Abstract RecyclerView adapter for LiveMusicInfo rows in which every row is a
 * MusicSelectItemView, full width and 50 dp tall. Subclasses supply whatever BaseRecyclerAdapter
 * still leaves abstract.
 */
package com.talvetra.molive.gui.activities.live.soundeffect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.molive.foundation.util.DisplayUtil;
import com.talvetra.molive.gui.activities.live.music.LiveMusicInfo;
import com.talvetra.molive.gui.activities.live.soundeffect.view.MusicSelectItemView;
import com.talvetra.molive.gui.common.adapter.BaseRecyclerAdapter;

public abstract class BaseMusicPickerAdapter extends BaseRecyclerAdapter<LiveMusicInfo> {

    /**
     * Caches no child views; it holds only itemView.
     */
    public static class MusicPickerViewHolder extends RecyclerView.ViewHolder {
        public MusicPickerViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MusicSelectItemView musicSelectItemView = new MusicSelectItemView(parent.getContext());
        musicSelectItemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(50f)));

        return new MusicPickerViewHolder(musicSelectItemView);
    }
}
