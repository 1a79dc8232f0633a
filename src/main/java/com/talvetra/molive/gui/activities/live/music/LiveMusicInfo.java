/*
 * Describes one song in the music lists: its source fields, its file on disk and its place in my
 * music. LiveMusicManager builds these from net library entries and stores the added ones in KV as
 * JSON. It also moves state along as a download runs.
 */
package com.talvetra.molive.gui.activities.live.music;

/**
 * A song of the music lists: one on the device (type 0) or one from the net music library
 * (type 1, downloaded from url to path). state: STATE_NONE, STATE_DOWNLOADING or STATE_ADDED to
 * my music.
 */
public class LiveMusicInfo {
    /**
     * Not in my music; LiveMusicManager also resets a song to this when its download fails.
     */
    public static final int STATE_NONE = 0;
    /**
     * Set while a net song downloads; songs in this state are not saved.
     */
    public static final int STATE_DOWNLOADING = 1;
    /**
     * Only songs in this state are written to KV by LiveMusicManager's save.
     */
    public static final int STATE_ADDED = 2;

    /**
     * The key used to match songs against my music and the playlist, which stores ids only.
     */
    private String id;
    private String title;
    private String album;
    private String artist;
    /**
     * The local file; a net song gets it only after its download succeeds.
     */
    private String path;
    private String url;
    private String displayName;
    private String year;
    private int duration;
    private long size;
    private int state;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
