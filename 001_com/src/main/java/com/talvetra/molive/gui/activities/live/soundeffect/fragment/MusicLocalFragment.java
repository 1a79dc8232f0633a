/*
 * Shows songs found on the device and filters them through the search box. LocalMusicLoadHelper
 * loads the list on view creation, scan clicks, pulls and local-music events, and mLoadCallback
 * stores it in mLocalMusicInfos and shows it unfiltered. Each text change runs an
 * artist-then-title filter on a background task and posts the matches to the main thread, where
 * they are shown only if mQueryGeneration has not moved since the task began. Clearing or
 * cancelling the search restores the stored list, or rescans when none is stored.
 */
package com.talvetra.molive.gui.activities.live.soundeffect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.autotracker.android.sdk.MomoAutoTrackerHelper;
import com.talvetra.autotracker.android.sdk.autotrack.aop.MATFragmentTrackHelper;
import com.talvetra.molive.foundation.eventcenter.event.LocalMusicChangedEvent;
import com.talvetra.molive.foundation.eventcenter.event.MusicInfosChangedEvent;
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.LocalMusicChangedSubscriber;
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.MusicInfosChangedSubscriber;
import com.talvetra.molive.foundation.util.DisplayUtil;
import com.talvetra.mmutil.task.MainThreadExecutor;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.molive.gui.activities.live.music.LiveMusicInfo;
import com.talvetra.molive.gui.activities.live.music.LiveMusicManager;
import com.talvetra.molive.gui.activities.live.soundeffect.BaseMusicPickerAdapter;
import com.talvetra.molive.gui.activities.live.soundeffect.LocalMusicLoadHelper;
import com.talvetra.molive.gui.activities.live.soundeffect.view.MusicSelectItemView;
import com.talvetra.molive.gui.common.view.MoliveRecyclerView;
import com.talvetra.molive.gui.common.view.SearchView;
import com.talvetra.molive.gui.common.view.xptr.CommonXptrFrameLayout;
import com.talvetra.molive.gui.common.view.xptr.XptrEventHandler;
import com.talvetra.molive.gui.common.view.xptr.XptrFrameLayout;
import com.talvetra.molive.gui.view.ListEmptyView;
import com.talvetra.molive.sdk.R;
import com.talvetra.molive.statistic.StatisticTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class MusicLocalFragment extends Fragment implements SearchView.SearchQueryListener {

    CommonXptrFrameLayout mXptrLayout;
    MoliveRecyclerView mRecyclerView;
    LocalMusicPickerAdapter mAdapter;
    View mLocalScanBtn;
    TextView mCancelTv;
    SearchView mSearchView;
    View mLoadingView;
    /**
     * Full unfiltered result of the last load; filters read it and clearing the search restores
     * it. It is null until a load returns.
     */
    List<LiveMusicInfo> mLocalMusicInfos;
    // Bumped on the main thread whenever the shown rows change source, so older filter results are dropped.
    private int mQueryGeneration;
    /**
     * Any change to local music reloads the list with the loading view shown.
     */
    LocalMusicChangedSubscriber mLocalMusicChangedSubscriber = new LocalMusicChangedSubscriber() {
        @Override
        public void onEventMainThread(LocalMusicChangedEvent event) {
            loadLocalMusic(true);
        }
    };

    MusicInfosChangedSubscriber mMusicInfosChangedSubscriber = new MusicInfosChangedSubscriber() {
        @Override
        public void onEventMainThread(MusicInfosChangedEvent event) {
            // Nothing to merge before a load has filled the adapter.
            if (mAdapter.getItems() == null) {
                return;
            }
            // Rows pass through LiveMusicManager's marginlatestMusicInfos and its result replaces
            // them, whether or not the list is shown; the cast assumes the adapter keeps an
            // ArrayList.
            mAdapter.replaceAll(LiveMusicManager.getInstance().marginlatestMusicInfos((ArrayList<LiveMusicInfo>) mAdapter.getItems()));
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * The generation is taken before the task starts: typing "a" then "ab" gives generations 1 and
     * 2, and if the "a" results arrive after the "ab" ones they fail the check in postExecute and
     * are dropped.
     */
    private void asyncQueryMusic(final String keyword) {
        final int generation = ++mQueryGeneration;
        TaskExecutor.execute(1, new Runnable() {
            @Override
            public void run() {
                // Keyword and fields are lowered with the same default locale, so "Ab" matches an
                // artist "ABBA".
                String lowerKeyword = keyword.toLowerCase(Locale.getDefault());
                // Falls back to the rows on screen when no full list is stored.
                List<LiveMusicInfo> dataList = mLocalMusicInfos != null && mLocalMusicInfos.size() > 0 ? mLocalMusicInfos : mAdapter.getItems();
                // With no rows to search, nothing is posted and the list stays as it was.
                if (dataList != null && dataList.size() != 0) {
                    List<LiveMusicInfo> results = new ArrayList<>();
                    HashSet<LiveMusicInfo> set = new HashSet<>();
                    // Artist matches come first, then title matches; the set skips duplicates
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        LiveMusicInfo info = dataList.get(i);
                        if (!TextUtils.isEmpty(info.getArtist()) && info.getArtist().toLowerCase(Locale.getDefault()).contains(lowerKeyword)) {
                            // A song matching on both artist and title is added once, in the
                            // artist pass.
                            if (set.add(info)) {
                                results.add(info);
                            }
                        }
                    }
                    for (int i = 0, len = dataList.size(); i < len; i++) {
                        LiveMusicInfo info = dataList.get(i);
                        if (!TextUtils.isEmpty(info.getTitle()) && info.getTitle().toLowerCase(Locale.getDefault()).contains(lowerKeyword)) {
                            if (set.add(info)) {
                                results.add(info);
                            }
                        }
                    }
                    postExecute(results, generation);
                }

            }
        });
    }

    /**
     * Bumping the generation first keeps a filter that is still running from overwriting the
     * restored list.
     */
    private void clearResult() {
        mQueryGeneration++;
        if (mLocalMusicInfos != null && mLocalMusicInfos.size() > 0) {
            mAdapter.replaceAll(mLocalMusicInfos);
        } else {
            // With no stored list, rescans instead of restoring.
            loadLocalMusic(true);
        }
    }

    /**
     * Empties the search box and hides cancel; mLoadCallback also calls this because new rows are
     * always unfiltered.
     */
    private void clearSearchStatus() {
        mSearchView.resetSearch();
        mCancelTv.setVisibility(View.GONE);
    }

    private View createEmptyView() {
        ListEmptyView emptyView = new ListEmptyView(getContext(), ListEmptyView.ViewStyle.FullScreen);
        emptyView.setIcon(R.drawable.ml_common_empty_190);
        emptyView.setContentPadding(DisplayUtil.dpToPx(0f));
        emptyView.setContentStr(R.string.music_scan_empty_title);
        emptyView.setDescStr(R.string.music_scan_empty_desc);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return emptyView;
    }

    private void initEvent() {
        mSearchView.setOnQueryTextListener(this);
        // Cancel is shown only while the search box has focus.
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mCancelTv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        mSearchView.setOnSearchTextClickListener(new SearchView.SearchTextClickListener() {
            @Override
            public void onSearchTextClick() {
                StatisticTracker.getInstance().trackEvent("honey_3_5_song_search_local_click", new HashMap<>());
            }
        });
        // Cancel makes the list visible, since it may still be hidden from initView, then resets
        // the search and restores the full list.
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MomoAutoTrackerHelper.trackViewOnClick(v);
                mRecyclerView.setVisibility(View.VISIBLE);
                clearSearchStatus();
                clearResult();
            }
        });

        // A manual scan shows the loading view while the load runs.
        mLocalScanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MomoAutoTrackerHelper.trackViewOnClick(v);
                loadLocalMusic(true);
                StatisticTracker.getInstance().trackEvent("honey_3_4_song_add_scanning_local", new HashMap<>());
            }
        });

        // Pull to refresh reloads without the loading view; mLoadCallback ends the header.
        mXptrLayout.setPtrHandler(new XptrEventHandler() {
            @Override
            public void onRefreshBegin(XptrFrameLayout f) {
                super.onRefreshBegin(f);
                loadLocalMusic(false);
            }
        });
        // Registered here and unregistered in onDestroy.
        mMusicInfosChangedSubscriber.register();
        mLocalMusicChangedSubscriber.register();
    }

    private void initView(View view) {
        mXptrLayout = view.findViewById(R.id.xptr_local_music);
        mRecyclerView = view.findViewById(R.id.rv_local_music);
        mLocalScanBtn = view.findViewById(R.id.fl_scan_local);
        mLoadingView = view.findViewById(R.id.tv_loading);
        mCancelTv = view.findViewById(R.id.tv_search_cancel);
        mSearchView = view.findViewById(R.id.search_view);

        mXptrLayout.setupDefaultHeader();
        mXptrLayout.setEnabledLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setEmptyView(createEmptyView());
        mRecyclerView.setAutoShowEmptyView(true);
        // Hidden until mLoadCallback shows it with the first result.
        mRecyclerView.setVisibility(View.GONE);
        mAdapter = new LocalMusicPickerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * showLoading only controls showing the loading view; mLoadCallback hides it in either case.
     * onDestroy passes the same fragment to cancelLoad.
     */
    private void loadLocalMusic(boolean showLoading) {
        if (showLoading) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        LocalMusicLoadHelper.loadLocalMusic(this, mLoadCallback);
    }

    private void postExecute(final List<LiveMusicInfo> result, final int generation) {
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                // A changed generation means a newer query, a clear or a reload has replaced the
                // rows since this filter started.
                if (mAdapter != null && generation == mQueryGeneration) {
                    mAdapter.replaceAll(result);
                }

            }
        });
    }

    /**
     * An empty or null keyword restores the full list instead of filtering.
     */
    private void queryResult(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            asyncQueryMusic(keyword);
        } else {
            clearResult();
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hani_fragment_music_local, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalMusicLoadHelper.cancelLoad(this);
        mMusicInfosChangedSubscriber.unregister();
        mLocalMusicChangedSubscriber.unregister();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        queryResult(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }


    /**
     * Applies each load result: ends the pull header, bumps the generation so filters over the
     * older list are dropped, shows the rows, hides the loading view, stores the list for later
     * filters and resets the search box.
     */
    LocalMusicLoadHelper.MusicLoadCallback mLoadCallback = new LocalMusicLoadHelper.MusicLoadCallback() {
        @Override
        public void onLoadFinished(List<LiveMusicInfo> list) {
            // Guards a result arriving before initView has created the adapter.
            if (mAdapter == null) {
                return;
            }
            mXptrLayout.refreshComplete();
            mQueryGeneration++;
            mAdapter.replaceAll(list);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            mLocalMusicInfos = list;
            clearSearchStatus();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MATFragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
        // The first load runs after initEvent, so the subscribers are already registered when it
        // starts.
        loadLocalMusic(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MATFragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MATFragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MATFragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MATFragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Binds each row by casting its item to LiveMusicInfo; there is no null check here.
     */
    class LocalMusicPickerAdapter extends BaseMusicPickerAdapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MusicSelectItemView itemView = (MusicSelectItemView) holder.itemView;
            itemView.setData(((LiveMusicInfo) getItem(position)));
        }
    }
}
