/*
 * Loads local audio through a fragment's LoaderManager and maps the cursor to LiveMusicInfo items.
 * loadLocalMusic either forces the existing loader with the shared id to reload or creates it with
 * a LiveMusicLoaderCallback, whose onCreateLoader builds a LiveLocalMusicLoader. When a cursor
 * arrives, loadFinished filters and maps the rows and passes the list through
 * LiveMusicManager.marginlatestMusicInfos before the caller's MusicLoadCallback receives it.
 * cancelLoad destroys the loader with that same id.
 */
package com.talvetra.molive.gui.activities.live.soundeffect;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.talvetra.molive.foundation.log.MoLiveLog;
import com.talvetra.molive.gui.activities.live.music.LiveMusicInfo;
import com.talvetra.molive.gui.activities.live.music.LiveMusicManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalMusicLoadHelper {

    /**
     * loadLocalMusic, cancelLoad and the existing-loader check all use this id, so they address
     * the same loader within a fragment.
     */
    private static int sMusicLoaderIdentifier = 1;

    /**
     * 50 KB is 51200 bytes, so a 40000-byte file is skipped.
     */
    private static final int MIN_SIZE = 1024 * 50;

    public interface MusicLoadCallback {
        void onLoadFinished(List<LiveMusicInfo> musicInfoList);
    }

    public static void cancelLoad(Fragment fragment) {
        // Once destroyed, the loader is gone, and the next loadLocalMusic creates a new one
        // through initLoader.
        fragment.getLoaderManager().destroyLoader(sMusicLoaderIdentifier);
    }

    /**
     * A null cursor returns a new empty list directly, without passing through LiveMusicManager.
     * The cursor is never closed here.
     */
    public static List<LiveMusicInfo> loadFinished(Cursor data) {
        List<LiveMusicInfo> musicInfoList = new ArrayList<>();
        if (data == null) {
            return musicInfoList;
        }

        // Any exception, such as a missing column, stops the loop. Items already added are kept
        // and still passed on.
        try {
            while (data.moveToNext()) {
                long size = data.getLong(data.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                //最小50KB
                if (size < MIN_SIZE) {
                    continue;
                }

                String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                File file = new File(path);
                // Rows whose file is no longer on disk are skipped.
                if (!file.exists()) {
                    continue;
                }
                LiveMusicInfo musicInfo = new LiveMusicInfo();
                musicInfo.setId(String.valueOf(data.getInt(data.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))));
                musicInfo.setTitle(data.getString(data.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));

                String album = data.getString(data.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                String artist = data.getString(data.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                // A null, empty or MediaStore.UNKNOWN_STRING album falls back to the fixed "未知"
                // label; artist gets the same treatment below.
                if (!TextUtils.isEmpty(album) && !MediaStore.UNKNOWN_STRING.equals(album)) {
                    musicInfo.setAlbum(album);
                } else {
                    musicInfo.setAlbum("未知");
                }

                if (!TextUtils.isEmpty(artist) && !MediaStore.UNKNOWN_STRING.equals(artist)) {
                    musicInfo.setArtist(artist);
                } else {
                    musicInfo.setArtist("未知");
                }
                musicInfo.setPath(path);
                musicInfo.setDisplayName(data.getString(data.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
                musicInfo.setYear(data.getString(data.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR)));
                // MediaStore reports duration in milliseconds.
                musicInfo.setDuration(data.getInt(data.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
                musicInfo.setSize(size);
                musicInfo.setState(0);
                // This replaces the MediaStore id set above, so each item's id ends up being its
                // file path.
                musicInfo.setId(musicInfo.getPath());

                musicInfoList.add(musicInfo);
            }
        } catch (Exception e) {
            MoLiveLog.error("LocalMusicLoadHelper", e);
        }

        // The caller gets whatever list the manager returns for the filtered items.
        return LiveMusicManager.getInstance().marginlatestMusicInfos(musicInfoList);
    }

    public static class LiveMusicLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        /**
         * May be null; the list is then still built and then dropped.
         */
        private MusicLoadCallback mLoadCallback;
        private Context mContext;

        public LiveMusicLoaderCallback(Context context, MusicLoadCallback loadCallback) {
            mContext = context;
            mLoadCallback = loadCallback;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Ignores both the id and the args bundle and always builds a new
            // LiveLocalMusicLoader.
            return new LiveLocalMusicLoader(mContext);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            List<LiveMusicInfo> musicInfoList = loadFinished(data);
            if (mLoadCallback != null) {
                mLoadCallback.onLoadFinished(musicInfoList);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }


    }

    /**
     * 加载本地音乐
     */
    public static void loadLocalMusic(final Fragment fragment, MusicLoadCallback loadCallback) {
        // When a loader already exists, it reloads and its results go to the callback it was
        // created with. The loadCallback passed in this call is not used on this branch.
        if (fragment.getLoaderManager().getLoader(sMusicLoaderIdentifier) != null) {
            fragment.getLoaderManager().getLoader(sMusicLoaderIdentifier).forceLoad();
        } else {
            LoaderManager.LoaderCallbacks<Cursor> loaderCallback = new LiveMusicLoaderCallback(fragment.getContext(), loadCallback);
            // A newly created loader begins in onStartLoading, which forces the query.
            fragment.getLoaderManager().initLoader(sMusicLoaderIdentifier, new Bundle(), loaderCallback);
        }
    }
}
