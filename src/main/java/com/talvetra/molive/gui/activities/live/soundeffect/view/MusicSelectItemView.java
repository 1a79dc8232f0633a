/*
 * Builds a song row in code, a text column of title and artist beside one action label, and
 * rebinds it per item. setData picks the action from the download state alone, while
 * setDataByManager picks cancel, delete, remove or add and routes the click to the
 * MusicItemListener. Each bind replaces the action's text and click listener.
 */
package com.talvetra.molive.gui.activities.live.soundeffect.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetra.molive.gui.activities.live.music.LiveMusicInfo;
import com.talvetra.molive.gui.activities.live.music.LiveMusicManager;
import com.talvetra.molive.sdk.R;

/**
 * One song row: title, artist and an action. In the pickers the action adds the song to my
 * music; in the manager it adds to or removes from the playlist, or (editing) deletes the song.
 */
public class MusicSelectItemView extends LinearLayout {
    private final TextView title;
    private final TextView artist;
    private final TextView action;
    private MusicItemListener listener;

    /**
     * Callbacks for the manager row's actions, read at click time, so set the listener before a
     * manager row can be clicked; the picker row calls LiveMusicManager directly.
     */
    public interface MusicItemListener {
        void addMusicToPlaylist(LiveMusicInfo info);

        void cancelDownload(LiveMusicInfo info);

        void deleteMusic(LiveMusicInfo info);

        void deleteMusicFromPlaylist(LiveMusicInfo info);
    }

    public MusicSelectItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        artist = new TextView(context);
        action = new TextView(context);
        texts.addView(title);
        texts.addView(artist);
        // Zero width with weight 1 lets the text column take the space left after the action
        // label, which keeps its natural width at the row's end.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(action);
    }

    public void setMusicItemListener(MusicItemListener listener) {
        this.listener = listener;
    }

    /** A picker row. */
    public void setData(final LiveMusicInfo info) {
        bindTexts(info);
        int state = info.getState();
        action.setText(state == LiveMusicInfo.STATE_ADDED ? R.string.hani_music_added
                : state == LiveMusicInfo.STATE_DOWNLOADING ? R.string.hani_music_downloading : R.string.hani_music_add);
        // Only a song in STATE_NONE gets a click; added or downloading rows get a null listener,
        // which also drops the one a reused row may still hold.
        action.setOnClickListener(state == LiveMusicInfo.STATE_NONE ? v -> LiveMusicManager.getInstance().addMyMusic(info) : null);
    }

    /** A row of my music. */
    public void setDataByManager(final LiveMusicInfo info, boolean isEdit) {
        bindTexts(info);
        if (isEdit) {
            // The state is read at bind time and captured by the click lambda.
            boolean downloading = info.getState() == LiveMusicInfo.STATE_DOWNLOADING;
            action.setText(downloading ? R.string.hani_music_cancel_download : R.string.hani_music_delete);
            action.setOnClickListener(v -> {
                if (downloading) {
                    listener.cancelDownload(info);
                } else {
                    listener.deleteMusic(info);
                }
            });
        } else if (LiveMusicManager.getInstance().isInPlaylist(info)) {
            action.setText(R.string.hani_music_remove_from_playlist);
            action.setOnClickListener(v -> listener.deleteMusicFromPlaylist(info));
        } else {
            action.setText(R.string.hani_music_add_to_playlist);
            action.setOnClickListener(v -> listener.addMusicToPlaylist(info));
        }
    }

    private void bindTexts(LiveMusicInfo info) {
        title.setText(info.getTitle());
        artist.setText(info.getArtist());
    }
}
