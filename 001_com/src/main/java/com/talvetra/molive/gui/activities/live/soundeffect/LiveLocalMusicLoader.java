/*
 * CursorLoader over external MediaStore audio, newest added first, limited to the listed columns.
 * It queries again every time loading starts, and cancels any running query on stop or reset.
 */
package com.talvetra.molive.gui.activities.live.soundeffect;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class LiveLocalMusicLoader extends CursorLoader {
    /**
     * LocalMusicLoadHelper.loadFinished reads these columns by name with getColumnIndexOrThrow.
     * Dropping one makes that call throw, which ends its row loop early.
     */
    private final String[] MEDIA_PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION,
    };


    public LiveLocalMusicLoader(Context context) {
        super(context);
        setUri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        setProjection(MEDIA_PROJECTION);
        setSortOrder(MediaStore.Audio.AudioColumns.DATE_ADDED + " DESC");
        setSelection(MediaStore.Audio.Media.DISPLAY_NAME + " like '%.mp3' or '%.MP3'");
    }

    @Override
    protected void onReset() {
        super.onReset();
        // stopLoading routes to onStopLoading below, which cancels any query still running.
        stopLoading();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // After super delivers any cached cursor, forceLoad always starts a new query, so each
        // start yields fresh results.
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        cancelLoad();
    }
}
