/*
 * Keeps the anchor's music list and playlist in memory, saves them to KV as JSON and announces
 * each change through EventCenter. The public methods that change the lists are synchronized on
 * the singleton. addMyMusic hands a net song to a background task, which downloads it without
 * holding the lock. The task then takes the lock again to record the file or to drop the song.
 * save writes only songs in STATE_ADDED, so a song still downloading is not stored until it
 * finishes. reloadMyMusicInfos and queryPlaylist replace the in-memory lists with what KV holds.
 */
package com.talvetra.molive.gui.activities.live.music;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetra.framework.storage.kv.KV;
import com.talvetra.http.client.HttpClient;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.molive.api.beans.RoomMusicLists;
import com.talvetra.molive.foundation.eventcenter.event.MusicDownloadStateEvent;
import com.talvetra.molive.foundation.eventcenter.event.MusicInfosChangedEvent;
import com.talvetra.molive.foundation.eventcenter.event.MusicPlaylistChangedEvent;
import com.talvetra.molive.foundation.eventcenter.manager.EventCenter;
import com.talvetra.molive.foundation.log.MoLiveLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The anchor's own music: the songs added from the phone or the net library (net songs are
 * downloaded first) and the playlist made of them, both kept in KV.
 */
public class LiveMusicManager {
    private static final String KEY_MY_MUSIC = "molive_my_music";
    private static final String KEY_PLAYLIST = "molive_music_playlist";
    private static final LiveMusicManager INSTANCE = new LiveMusicManager();

    /**
     * Holds every added song plus any still downloading; playlist holds song ids only.
     */
    private ArrayList<LiveMusicInfo> myMusic = new ArrayList<>();
    private ArrayList<String> playlist = new ArrayList<>();
    /**
     * When true, getMyMusicInfos leaves out every song whose type is not 0; myMusic itself keeps
     * them.
     */
    private boolean hideNetMusic;

    public static LiveMusicManager getInstance() {
        return INSTANCE;
    }

    /** My songs; without the net ones while net music is hidden. */
    public synchronized ArrayList<LiveMusicInfo> getMyMusicInfos() {
        // Builds a new list, so callers can change it without touching myMusic, but the song
        // objects inside are shared.
        ArrayList<LiveMusicInfo> result = new ArrayList<>();
        for (LiveMusicInfo info : myMusic) {
            if (!hideNetMusic || info.getType() == 0) {
                result.add(info);
            }
        }
        return result;
    }

    public void setHideNetMusic(boolean hideNetMusic) {
        this.hideNetMusic = hideNetMusic;
    }

    public synchronized void reloadMyMusicInfos() {
        // A missing key reads as an empty list, and the whole in-memory list is replaced rather
        // than merged.
        ArrayList<LiveMusicInfo> saved = new Gson().fromJson(KV.getString(KEY_MY_MUSIC, "[]"), new TypeToken<ArrayList<LiveMusicInfo>>() {
        }.getType());
        myMusic = saved;
        EventCenter.post(new MusicInfosChangedEvent());
    }

    public synchronized void queryPlaylist() {
        playlist = new Gson().fromJson(KV.getString(KEY_PLAYLIST, "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        EventCenter.post(new MusicPlaylistChangedEvent());
    }

    public synchronized boolean isInPlaylist(LiveMusicInfo info) {
        return playlist.contains(info.getId());
    }

    /**
     * A duplicate id is not added twice, but both lists are still saved and the change event is
     * still posted.
     */
    public synchronized void addMusicToPlaylist(LiveMusicInfo info) {
        if (!playlist.contains(info.getId())) {
            playlist.add(info.getId());
        }
        save();
        EventCenter.post(new MusicPlaylistChangedEvent());
    }

    /**
     * remove with a String argument removes by value: the first equal id.
     */
    public synchronized void deleteMusicFromPlaylist(LiveMusicInfo info) {
        playlist.remove(info.getId());
        save();
        EventCenter.post(new MusicPlaylistChangedEvent());
    }

    /** Adds a song to my music; a net song is downloaded first and shows as downloading meanwhile. */
    public synchronized void addMyMusic(final LiveMusicInfo info) {
        // Songs match by id, so a second info with the same id is ignored even if its other fields
        // differ.
        if (find(info.getId()) != null) {
            return;
        }
        myMusic.add(info);
        // A song whose file already exists is added at once, as with a phone song or a net song
        // downloaded before. Any other song is downloaded from its url.
        if (info.getPath() != null && new File(info.getPath()).exists()) {
            info.setState(LiveMusicInfo.STATE_ADDED);
            save();
            EventCenter.post(new MusicInfosChangedEvent());
            return;
        }
        // The song is already in myMusic as downloading before the task runs, so listings show it.
        // save is not called because only added songs persist.
        info.setState(LiveMusicInfo.STATE_DOWNLOADING);
        EventCenter.post(new MusicDownloadStateEvent());
        TaskExecutor.execute(2, () -> download(info));
    }

    private void download(LiveMusicInfo info) {
        // Files are named by song id under the app's files/music folder, so one id always maps to
        // the same path.
        File file = new File(AppContext.getContext().getFilesDir(), "music/" + info.getId() + ".mp3");
        try (Response response = HttpClient.getOkHttpClient().newCall(new Request.Builder().url(info.getUrl()).build()).execute()) {
            // A non-success HTTP answer becomes an exception, so it takes the same catch path as a
            // network or disk error.
            if (!response.isSuccessful()) {
                throw new IllegalStateException("download failed: " + response.code());
            }
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), response.body().bytes());
            // The lock is taken only after the network and disk work, so the other methods are not
            // blocked while a download runs.
            synchronized (this) {
                info.setPath(file.getPath());
                info.setState(LiveMusicInfo.STATE_ADDED);
                save();
            }
        } catch (Exception e) {
            MoLiveLog.error("LiveMusicManager", e);
            // On failure the song leaves my music entirely, so it can be added again later.
            synchronized (this) {
                info.setState(LiveMusicInfo.STATE_NONE);
                myMusic.remove(info);
            }
        }
        // Both events are posted on success and on failure, from the background task's thread.
        EventCenter.post(new MusicDownloadStateEvent());
        EventCenter.post(new MusicInfosChangedEvent());
    }

    public synchronized void deleteMyMusic(LiveMusicInfo info) {
        LiveMusicInfo mine = find(info.getId());
        if (mine != null) {
            myMusic.remove(mine);
        }
        // The id leaves the playlist even when my music has no such song.
        playlist.remove(info.getId());
        save();
        EventCenter.post(new MusicInfosChangedEvent());
        EventCenter.post(new MusicPlaylistChangedEvent());
    }

    /** The same songs, each with the state it has in my music. */
    public synchronized ArrayList<LiveMusicInfo> marginlatestMusicInfos(List<LiveMusicInfo> infos) {
        // Sets the state of each given object in place and returns them in a new list in the same
        // order; songs not in my music get STATE_NONE.
        ArrayList<LiveMusicInfo> result = new ArrayList<>();
        for (LiveMusicInfo info : infos) {
            LiveMusicInfo mine = find(info.getId());
            info.setState(mine == null ? LiveMusicInfo.STATE_NONE : mine.getState());
            result.add(info);
        }
        return result;
    }

    /** The net library's songs as music infos, with their states in my music. */
    public ArrayList<LiveMusicInfo> generateLiveMusicInfos(List<RoomMusicLists.SongEntity> songs) {
        // Net songs become type 1 with no path, so addMyMusic downloads them; a null list gives an
        // empty result.
        ArrayList<LiveMusicInfo> infos = new ArrayList<>();
        if (songs != null) {
            for (RoomMusicLists.SongEntity song : songs) {
                LiveMusicInfo info = new LiveMusicInfo();
                info.setId(song.id);
                info.setTitle(song.name);
                info.setArtist(song.singer);
                info.setAlbum(song.album);
                info.setUrl(song.url);
                info.setSize(song.size);
                info.setDuration(song.duration);
                info.setType(1);
                infos.add(info);
            }
        }
        return marginlatestMusicInfos(infos);
    }

    private LiveMusicInfo find(String id) {
        for (LiveMusicInfo info : myMusic) {
            // The first song with an equal non-null id wins; a null id never matches.
            if (info.getId() != null && info.getId().equals(id)) {
                return info;
            }
        }
        return null;
    }

    private void save() {
        // Example: with three songs, one of them downloading, two are written; the third is
        // written when its download finishes.
        ArrayList<LiveMusicInfo> added = new ArrayList<>();
        for (LiveMusicInfo info : myMusic) {
            if (info.getState() == LiveMusicInfo.STATE_ADDED) {
                added.add(info);
            }
        }
        KV.saveValue(KEY_MY_MUSIC, new Gson().toJson(added));
        // Both keys are rewritten on every save, even when only one of the lists changed.
        KV.saveValue(KEY_PLAYLIST, new Gson().toJson(playlist));
    }
}
