/*
 * Shows the user's saved music list and lets them add songs from the phone or the network, remove
 * songs, and add or drop songs from the playlist. onCreate builds the views, wires the click
 * listeners and two event subscribers, asks for permission with request code 10013, then posts a
 * room music config request. The result of that request decides which add buttons show and makes
 * LiveMusicManager reload the playlist and the saved music. Reloaded data comes back through the
 * subscribers, which push LiveMusicManager's current list into the adapter through
 * refreshMyMusicInfos. The isEdit flag is shared by the header buttons and the adapter, which
 * reads it on each bind, so every mode change is followed by notifyDataSetChanged; onDestroy
 * cancels the pending request and unregisters both subscribers.
 */
package com.talvetra.molive.gui.activities.live.soundeffect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.autotracker.android.sdk.MomoAutoTrackerHelper;
import com.talvetra.molive.api.ResponseCallback;
import com.talvetra.molive.api.RoomMusicConfigRequest;
import com.talvetra.molive.api.beans.RoomMusicConfig;
import com.talvetra.molive.foundation.eventcenter.event.MusicInfosChangedEvent;
import com.talvetra.molive.foundation.eventcenter.event.MusicPlaylistChangedEvent;
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.MusicDownloadStateSubscriber;
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.MusicInfosChangedSubscriber;
import com.talvetra.molive.foundation.permission.LocalMusicFinder;
import com.talvetra.molive.foundation.permission.PermissionListener;
import com.talvetra.molive.foundation.permission.PermissionManager;
import com.talvetra.molive.foundation.permission.PermissionUtil;
import com.talvetra.molive.foundation.util.DisplayUtil;
import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.molive.gui.activities.ActivityLauncher;
import com.talvetra.molive.gui.activities.live.music.LiveMusicInfo;
import com.talvetra.molive.gui.activities.live.music.LiveMusicManager;
import com.talvetra.molive.gui.activities.live.soundeffect.BaseMusicPickerAdapter;
import com.talvetra.molive.gui.activities.live.soundeffect.view.MusicSelectItemView;
import com.talvetra.molive.gui.common.BaseActivity;
import com.talvetra.molive.gui.common.StatisticClickListener;
import com.talvetra.molive.gui.common.view.MoliveRecyclerView;
import com.talvetra.molive.gui.view.ListEmptyView;
import com.talvetra.molive.sdk.R;
import com.talvetra.molive.statistic.StatisticTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MusicManagerActivity extends BaseActivity implements PermissionListener {
    /**
     * Read on every row bind to choose how the row renders; switchNormalMode sets it true and
     * switchEditorMode sets it false.
     */
    private boolean isEdit;
    private MusicManagerAdapter mAdapter;
    View mBottomDiv;
    TextView mCancelTv;
    TextView mManagerTv;
    RoomMusicConfigRequest mMusicConfigRequest;
    /**
     * After refreshing, an empty or absent list sends the screen back through switchEditorMode,
     * which hides Cancel and shows Manage, so an empty list never stays in edit state.
     */
    MusicInfosChangedSubscriber mMusicInfosChangedSubscriber = new MusicInfosChangedSubscriber() {

        @Override
        public void onEventMainThread(MusicInfosChangedEvent musicInfosChangedEvent) {
            MusicManagerActivity.this.refreshMyMusicInfos(LiveMusicManager.getInstance().getMyMusicInfos());
            if (MusicManagerActivity.this.mAdapter != null && MusicManagerActivity.this.mAdapter.getItems() != null && MusicManagerActivity.this.mAdapter.getItems().size() != 0) {
                return;
            }
            MusicManagerActivity.this.switchEditorMode();
        }
    };
    TextView mNetMusicTv;
    PermissionManager mPermissionManager;
    TextView mPhoneMusicTv;
    /**
     * Playlist changes only push the saved music list again; unlike the info subscriber, this one
     * never changes the mode.
     */
    MusicDownloadStateSubscriber<MusicPlaylistChangedEvent> mPlaylistSubscriber = new MusicDownloadStateSubscriber<MusicPlaylistChangedEvent>() {

        @Override
        public void onEventMainThread(MusicPlaylistChangedEvent musicPlaylistChangedEvent) {
            MusicManagerActivity.this.refreshMyMusicInfos(LiveMusicManager.getInstance().getMyMusicInfos());
        }
    };
    MoliveRecyclerView mRecyclerView;

    @Override
    public void onPermissionDenied(int i) {
        // Only request code 10013, the code requestDatabasePermission sends, is handled here;
        // denials for other codes are ignored.
        if (i == 10013) {
            getPermissionManager().showPermissionDenied(PermissionUtil.getRequestCode(), false);
        }
    }

    @Override
    public void onPermissionGranted(int i) {
        // Once permission is granted, the adapter is refilled from LiveMusicManager's current
        // saved music list.
        if (i == 10013) {
            refreshMyMusicInfos(LiveMusicManager.getInstance().getMyMusicInfos());
        }
    }

    /**
     * Built lazily, so whichever caller comes first, the startup request or a denial callback,
     * creates the single instance bound to this activity as listener.
     */
    protected PermissionManager getPermissionManager() {
        if (this.mPermissionManager == null) {
            this.mPermissionManager = new PermissionManager(thisActivity(), this);
        }
        return this.mPermissionManager;
    }

    /**
     * Each bind sets a new listener on the reused row view, so a row's actions always act on the
     * item bound to it last.
     */
    class MusicManagerAdapter extends BaseMusicPickerAdapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            LiveMusicInfo liveMusicInfo = (LiveMusicInfo) getItem(i);
            // A null item skips the bind entirely, so the row keeps whatever data and listener it
            // had before.
            if (liveMusicInfo != null) {
                ((MusicSelectItemView) viewHolder.itemView).setDataByManager(liveMusicInfo, MusicManagerActivity.this.isEdit);
                ((MusicSelectItemView) viewHolder.itemView).setMusicItemListener(new MusicSelectItemView.MusicItemListener() {

                    @Override
                    public void addMusicToPlaylist(LiveMusicInfo liveMusicInfo) {
                        // Adding needs the file to exist on disk; if it is missing, a not-found
                        // toast shows and the playlist is not changed.
                        if (!new File(liveMusicInfo.getPath()).exists()) {
                            Toaster.showById(R.string.hani_music_file_not_found);
                            return;
                        }
                        LiveMusicManager.getInstance().addMusicToPlaylist(liveMusicInfo);
                        Toaster.showById(R.string.hani_add_song_to_playlist);
                    }

                    @Override
                    public void cancelDownload(LiveMusicInfo liveMusicInfo) {
                        // Removes the entry from the saved music the same way deleteMusic does,
                        // but it deletes no file and sends no statistic.
                        LiveMusicManager.getInstance().deleteMyMusic(liveMusicInfo);
                    }

                    @Override
                    public void deleteMusic(LiveMusicInfo liveMusicInfo) {
                        LiveMusicManager.getInstance().deleteMyMusic(liveMusicInfo);
                        // The entry is removed first; the file itself is deleted only for items
                        // whose type is above 0 and whose path exists, so type 0 items keep their
                        // file.
                        if (liveMusicInfo.getType() > 0 && new File(liveMusicInfo.getPath()).exists()) {
                            new File(liveMusicInfo.getPath()).delete();
                        }
                        Toaster.showById(R.string.hani_remove_song_from_playlist);
                        // Reports the removal with the song title and this screen as its source.
                        HashMap hashMap = new HashMap();
                        hashMap.put("song_name", liveMusicInfo.getTitle());
                        hashMap.put("src", "manage_music_interface");
                        StatisticTracker.getInstance().trackEvent("honey_3_4_song_remove", hashMap);
                    }

                    @Override
                    public void deleteMusicFromPlaylist(LiveMusicInfo liveMusicInfo) {
                        // Same on-disk check as adding: a missing file gives the not-found toast
                        // and leaves the playlist as it is.
                        if (!new File(liveMusicInfo.getPath()).exists()) {
                            Toaster.showById(R.string.hani_music_file_not_found);
                            return;
                        }
                        LiveMusicManager.getInstance().deleteMusicFromPlaylist(liveMusicInfo);
                        Toaster.showById(R.string.hani_remove_song_from_playlist);
                    }
                });
            }
        }
    }

    /**
     * Leaves edit state: isEdit becomes false, Cancel is hidden (8 is View.GONE) and Manage is
     * shown (0 is View.VISIBLE); callers must refresh the adapter themselves.
     */
    private void switchEditorMode() {
        this.isEdit = false;
        this.mCancelTv.setVisibility(8);
        this.mManagerTv.setVisibility(0);
    }

    /**
     * The mirror of switchEditorMode: it sets isEdit true, hides Manage and shows Cancel.
     */
    private void switchNormalMode() {
        this.isEdit = true;
        this.mManagerTv.setVisibility(8);
        this.mCancelTv.setVisibility(0);
    }

    private void queryMusicConfig() {
        // Kept in a field so that onDestroy can cancel the request if it is still running.
        this.mMusicConfigRequest = new RoomMusicConfigRequest();
        this.mMusicConfigRequest.postHeadSafe(new ResponseCallback<RoomMusicConfig>() {

            @Override
            public void onSuccess(RoomMusicConfig roomMusicConfig) {
                super.onSuccess(roomMusicConfig);
                if (roomMusicConfig != null) {
                    // Net music is hidden unless the config enables it; the playlist and saved
                    // music reloads start here, and their results come back through the
                    // subscribers.
                    LiveMusicManager.getInstance().setHideNetMusic(!roomMusicConfig.getNetMusicEnable());
                    LiveMusicManager.getInstance().queryPlaylist();
                    LiveMusicManager.getInstance().reloadMyMusicInfos();
                    // Both sources enabled shows both buttons and the divider between them; one
                    // source shows only its own button; with neither enabled, the buttons keep the
                    // visibility they had.
                    if (roomMusicConfig.getLocalMusicEnalbe() && roomMusicConfig.getNetMusicEnable()) {
                        MusicManagerActivity.this.mPhoneMusicTv.setVisibility(0);
                        MusicManagerActivity.this.mNetMusicTv.setVisibility(0);
                        MusicManagerActivity.this.mBottomDiv.setVisibility(0);
                    } else if (roomMusicConfig.getLocalMusicEnalbe()) {
                        MusicManagerActivity.this.mPhoneMusicTv.setVisibility(0);
                        MusicManagerActivity.this.mNetMusicTv.setVisibility(8);
                        MusicManagerActivity.this.mBottomDiv.setVisibility(8);
                    } else if (roomMusicConfig.getNetMusicEnable()) {
                        MusicManagerActivity.this.mPhoneMusicTv.setVisibility(8);
                        MusicManagerActivity.this.mNetMusicTv.setVisibility(0);
                        MusicManagerActivity.this.mBottomDiv.setVisibility(8);
                    }
                }
            }

            @Override
            public void onError(int i, String str) {
                super.onError(i, str);
                // On failure, net music is hidden but both lists still reload, so the saved music
                // still appears.
                LiveMusicManager.getInstance().setHideNetMusic(true);
                LiveMusicManager.getInstance().queryPlaylist();
                LiveMusicManager.getInstance().reloadMyMusicInfos();
            }
        });
    }

    private View createEmptyView() {
        ListEmptyView listEmptyView = new ListEmptyView(this, ListEmptyView.ViewStyle.FullScreen);
        listEmptyView.setIcon(R.drawable.ml_common_empty_190);
        listEmptyView.setContentStr(getString(R.string.hani_mymusic_empty_title));
        listEmptyView.setContentPadding(DisplayUtil.dpToPx(0.0f));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        listEmptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return listEmptyView;
    }

    private void requestDatabasePermission() {
        // Requests with code 10013 and an empty permission array; the answer comes back through
        // onPermissionGranted or onPermissionDenied.
        getPermissionManager().requestPermissions(10013, new String[0]);
    }

    private void refreshMyMusicInfos(ArrayList<LiveMusicInfo> arrayList) {
        if (this.mAdapter != null) {
            // Null becomes an empty list, so the adapter is cleared and the RecyclerView's
            // automatic empty view can show.
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            this.mAdapter.replaceAll(arrayList);
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MusicManagerActivity.class));
    }

    protected void initEvents() {
        this.mPhoneMusicTv.setOnClickListener(new StatisticClickListener("honey_3_4_song_add") {

            @Override
            public void doClick(View view, HashMap<String, String> hashMap) {
                // When the storage query finds no files, the local picker (type 0) is opened and
                // the click is tagged as local; when it finds files, a storage permission request
                // is made instead and no picker opens.
                List queryMusicFiles = LocalMusicFinder.getInstance().queryMusicFiles(MusicManagerActivity.this, LocalMusicFinder.PERMISSION_STORAGE);
                if (queryMusicFiles == null || queryMusicFiles.size() <= 0) {
                    ActivityLauncher.launchMusicPicker(MusicManagerActivity.this, 0);
                    hashMap.put("music_channel", "local");
                    return;
                }
                new PermissionManager(MusicManagerActivity.this).requestPermissions(MusicManagerActivity.this.getString(R.string.hani_permission_storage_tips));
            }
        });
        this.mNetMusicTv.setOnClickListener(new StatisticClickListener("honey_3_4_song_add") {

            @Override
            public void doClick(View view, HashMap<String, String> hashMap) {
                ActivityLauncher.launchMusicPicker(MusicManagerActivity.this, 1);
                hashMap.put("music_channel", "internet");
            }
        });
        // Manage enters edit state and rebinds every row so that each one picks up the new isEdit
        // value.
        this.mManagerTv.setOnClickListener(new StatisticClickListener("") {

            @Override
            public void doClick(View view, HashMap<String, String> hashMap) {
                MusicManagerActivity.this.switchNormalMode();
                MusicManagerActivity.this.mAdapter.notifyDataSetChanged();
            }
        });
        this.mCancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MomoAutoTrackerHelper.trackViewOnClick(view);
                MusicManagerActivity.this.switchEditorMode();
                MusicManagerActivity.this.mAdapter.notifyDataSetChanged();
            }
        });
        // Registered here and unregistered in onDestroy; the refills they trigger use mAdapter,
        // which initViews has already created.
        this.mMusicInfosChangedSubscriber.register();
        this.mPlaylistSubscriber.register();
    }

    protected void initViews() {
        this.mRecyclerView = (MoliveRecyclerView) findViewById(R.id.rv_music_list);
        this.mPhoneMusicTv = (TextView) findViewById(R.id.tv_music_from_phone);
        this.mNetMusicTv = (TextView) findViewById(R.id.tv_music_from_net);
        this.mManagerTv = (TextView) findViewById(R.id.tv_music_manager);
        this.mBottomDiv = findViewById(R.id.tab_div);
        this.mCancelTv = (TextView) findViewById(R.id.tv_music_manager_cancel);
        getHeaderBar().setTitle(getString(R.string.hani_music_mymusic));
        this.mRecyclerView.setEmptyView(createEmptyView());
        this.mRecyclerView.setAutoShowEmptyView(true);
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mAdapter = new MusicManagerAdapter();
        this.mRecyclerView.setAdapter(this.mAdapter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hani_activity_music_manager);
        // initViews must run before initEvents and the two requests, because the listeners and
        // refreshMyMusicInfos use the views and adapter it creates.
        initViews();
        initEvents();
        requestDatabasePermission();
        queryMusicConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still in flight is cancelled, so its callback does not touch the views after
        // the activity is gone.
        RoomMusicConfigRequest roomMusicConfigRequest = this.mMusicConfigRequest;
        if (roomMusicConfigRequest != null) {
            roomMusicConfigRequest.cancel();
        }
        this.mMusicInfosChangedSubscriber.unregister();
        this.mPlaylistSubscriber.unregister();
    }
}
