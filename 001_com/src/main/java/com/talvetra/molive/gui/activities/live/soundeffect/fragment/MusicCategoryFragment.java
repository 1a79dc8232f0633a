/*
 * Shows a list of music categories fetched once from the server and lets the user search songs,
 * passing a tapped category's id to CategorySelectListener. Each change of the search text goes
 * through queryResult: non-empty text starts a fresh first-page search, and empty text cancels it
 * and brings the category list back. Results sit in a pull-to-refresh frame, where refresh reruns
 * the first page for mSearchKey and load-more requests mResultIndex + 1 and appends.
 * mSearchRequest always points at the latest search request, so cancelling reaches the newest one.
 * Two event subscribers redraw the results while they are shown and are unregistered with the
 * requests cancelled in onDestroy.
 */
package com.talvetra.molive.gui.activities.live.soundeffect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.talvetra.autotracker.android.sdk.MomoAutoTrackerHelper;
import com.talvetra.autotracker.android.sdk.autotrack.aop.MATFragmentTrackHelper;
import com.talvetra.molive.api.ResponseCallback;
import com.talvetra.molive.api.RoomToolMusicCateRequest;
import com.talvetra.molive.api.RoomToolMusicSearchRequest;
import com.talvetra.molive.api.beans.RoomMusicCates;
import com.talvetra.molive.api.beans.RoomMusicLists;
import com.talvetra.molive.foundation.eventcenter.event.MusicDownloadStateEvent;
import com.talvetra.molive.foundation.eventcenter.event.MusicInfosChangedEvent;
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.MusicDownloadStateSubscriber;
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.MusicInfosChangedSubscriber;
import com.talvetra.molive.foundation.util.DisplayUtil;
import com.talvetra.molive.gui.activities.live.music.LiveMusicInfo;
import com.talvetra.molive.gui.activities.live.music.LiveMusicManager;
import com.talvetra.molive.gui.activities.live.soundeffect.BaseMusicPickerAdapter;
import com.talvetra.molive.gui.activities.live.soundeffect.view.MusicSelectItemView;
import com.talvetra.molive.gui.common.adapter.BaseRecyclerAdapter;
import com.talvetra.molive.gui.common.view.MoliveRecyclerView;
import com.talvetra.molive.gui.common.view.SearchView;
import com.talvetra.molive.gui.common.view.xptr.CommonXptrFrameLayout;
import com.talvetra.molive.gui.common.view.xptr.XptrEventHandler;
import com.talvetra.molive.gui.common.view.xptr.XptrFrameLayout;
import com.talvetra.molive.gui.view.ListEmptyView;
import com.talvetra.molive.gui.view.ListEmptyView.ViewStyle;
import com.talvetra.molive.sdk.R;

import java.util.ArrayList;

public class MusicCategoryFragment extends Fragment {

    /**
     * Page size sent with both the first-page and the load-more search requests.
     */
    private static final int PER_PAGE_ITEM_COUNT = 15;
    MoliveRecyclerView mRecyclerView;
    MusicCateAdapter mAdapter;
    CategorySelectListener mListener;
    MoliveRecyclerView mResultRecyclerView;
    SearchView mSearchView;
    TextView mCancelTv;
    CommonXptrFrameLayout mResultXptr;
    SearchResultAdapter mResultAdapter;
    /**
     * Last text typed. Refresh and load-more read it, so they always search the current text.
     */
    private String mSearchKey;
    /**
     * Index of the last result page that arrived; it is reset to 0 by a new search and raised only
     * on a successful load-more.
     */
    private int mResultIndex;
    private RoomToolMusicCateRequest mCateRequest;
    private RoomToolMusicSearchRequest mSearchRequest;

    /**
     * Redraws the results when a download state changes, but only while the result frame and its
     * parents are visible; a hidden list is left alone.
     */
    MusicDownloadStateSubscriber<MusicDownloadStateEvent> mDownloadStateSubscriber = new MusicDownloadStateSubscriber<MusicDownloadStateEvent>() {
        @Override
        public void onEventMainThread(MusicDownloadStateEvent event) {
            if (mResultAdapter != null && mResultXptr.isShown()) {
                mResultAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Passes the current result items to LiveMusicManager and replaces the list with what it
     * returns, again only while the results are on screen.
     */
    MusicInfosChangedSubscriber mMusicInfosSubscriber = new MusicInfosChangedSubscriber() {
        @Override
        public void onEventMainThread(MusicInfosChangedEvent event) {
            if (mResultAdapter != null && mResultXptr.isShown()) {
                mResultAdapter.replaceAll(LiveMusicManager.getInstance().marginlatestMusicInfos((ArrayList<LiveMusicInfo>) mResultAdapter.getItems()));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hani_fragment_music_category, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MATFragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates the adapters that loadData's callback and initEvent's
        // listeners and subscribers use, so the subscribers are registered only after mResultXptr
        // exists.
        initView(view);
        loadData();
        initEvent();

    }

    private void initView(View view) {
        mCancelTv = view.findViewById(R.id.tv_search_cancel);
        mSearchView = view.findViewById(R.id.search_view);
        mResultRecyclerView = view.findViewById(R.id.rv_search_result);
        mResultXptr = view.findViewById(R.id.xptr_search_result);
        mRecyclerView = view.findViewById(R.id.rv_music_category);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setEmptyView(createEmptyView());
        mAdapter = new MusicCateAdapter();
        mRecyclerView.setAdapter(mAdapter);
        initSearchResultView();
    }

    /**
     * One request, no paging. The callback returns early when data is missing or the fragment has
     * no activity, so a reply after detach does not touch the adapter.
     */
    private void loadData() {
        mCateRequest = new RoomToolMusicCateRequest();
        mCateRequest.postHeadSafe(new ResponseCallback<RoomMusicCates>() {
            @Override
            public void onSuccess(RoomMusicCates roomMusicCates) {
                super.onSuccess(roomMusicCates);

                if (roomMusicCates == null || roomMusicCates.data == null) {
                    return;
                }

                if (getActivity() == null) {
                    return;
                }

                // addAll appends, and each run of initView builds a new adapter, so a recreated
                // view does not get duplicate categories.
                mAdapter.addAll(roomMusicCates.data);
            }
        });

    }

    private void initEvent() {

        mSearchView.setOnQueryTextListener(new SearchView.SearchQueryListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String key) {
                queryResult(key);
                return true;
            }
        });

        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cancel text is shown only while the search box has focus.
                mCancelTv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MomoAutoTrackerHelper.trackViewOnClick(view);
                // Cancel swaps back to the category list before clearing the search text and
                // hiding itself.
                mResultXptr.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mSearchView.clearSearch();
                mCancelTv.setVisibility(View.GONE);
            }
        });
        // Both handlers skip the request when no search text is stored.
        mResultXptr.setPtrHandler(new XptrEventHandler() {
            @Override
            public void onRefreshBegin(XptrFrameLayout frame) {
                super.onRefreshBegin(frame);
                if (!TextUtils.isEmpty(mSearchKey)) {
                    queryMusicRequest(mSearchKey);
                }
            }

            @Override
            public void onLoadMoreBegin(XptrFrameLayout frame) {
                super.onLoadMoreBegin(frame);
                if (!TextUtils.isEmpty(mSearchKey)) {
                    queryMoreMusicRequest(mSearchKey);
                }
            }
        });

        mDownloadStateSubscriber.register();
        mMusicInfosSubscriber.register();
    }

    private void initSearchResultView() {
        mResultXptr.initRefreshView();
        mResultXptr.initLoadMoreView();
        // Load-more stays off until a search response reports more pages.
        mResultXptr.setEnabledLoadMore(false);
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mResultRecyclerView.setHasFixedSize(true);
        mResultRecyclerView.setEmptyView(createEmptyView());
        mResultAdapter = new SearchResultAdapter();
        mResultRecyclerView.setAdapter(mResultAdapter);
    }

    /**
     * Builds a new view on each call, so each recycler gets its own empty view; a single view
     * cannot have two parents.
     */
    private View createEmptyView() {
        ListEmptyView view = new ListEmptyView(getContext(), ViewStyle.FullScreen);
        view.setIcon(R.drawable.ml_common_empty_190);
        view.setContentPadding(DisplayUtil.dpToPx(0.0f));
        view.setContentStr(getString(R.string.molive_empty_title));
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The listener may be null or set later; clicks read it at click time and do nothing while it
     * is null.
     */
    public void setCategorySelectListener(CategorySelectListener listener) {
        this.mListener = listener;
    }

    public interface CategorySelectListener {
        void onCategorySelected(String cateId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel the pending requests and unregister both subscribers so no callback or event
        // reaches this fragment after it is destroyed.
        if (mCateRequest != null) {
            mCateRequest.cancel();
        }
        if (mSearchRequest != null) {
            mSearchRequest.cancel();
        }
        mDownloadStateSubscriber.unregister();
        mMusicInfosSubscriber.unregister();
    }

    class MusicCateAdapter extends BaseRecyclerAdapter<RoomMusicCates.MusicCate> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hani_listitem_music_category, parent, false);
            return new CateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Positions with no item are left unbound.
            final RoomMusicCates.MusicCate item = (RoomMusicCates.MusicCate) getItem(position);
            if (item == null) {

                return;
            }
            ((CateViewHolder) holder).tvCategory.setText(item.catename);
            // The id is captured for each bind, so a recycled holder's click always reports the
            // category it shows now.
            final String cateId = item.cateid;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MomoAutoTrackerHelper.trackViewOnClick(view);
                    if (mListener != null) {
                        mListener.onCategorySelected(cateId);
                    }
                }
            });
        }
    }

    static class CateViewHolder extends ViewHolder {
        public TextView tvCategory;

        public CateViewHolder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category_name);
        }
    }

    private void queryResult(String key) {
        // The key is stored before branching, so even empty text clears what refresh and load-more
        // would search.
        mSearchKey = key;
        if (!TextUtils.isEmpty(key)) {
            queryMusicRequest(key);
        } else {
            cancelSearch();
            mResultAdapter.clear();
            mResultXptr.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /** Cancels the search on its way, and with it a pending load-more. */
    private void cancelSearch() {
        // Nothing happens if no search has run yet. The reference is not cleared, so a later call
        // may cancel the same finished request again.
        if (mSearchRequest != null) {
            mSearchRequest.cancel();
            mResultXptr.loadMoreComplete();
        }
    }

    private void queryMusicRequest(String key) {
        // Resetting the index and disabling load-more before cancelling means no load-more can
        // start for the old results while the new first page is on its way.
        mResultIndex = 0;
        mResultXptr.setEnabledLoadMore(false);
        cancelSearch();
        mSearchRequest = new RoomToolMusicSearchRequest(key, mResultIndex, PER_PAGE_ITEM_COUNT);
        mSearchRequest.postHeadSafe(new ResponseCallback<RoomMusicLists>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Always stops the refresh indicator, success or not, and from then on lets the
                // empty view appear when the results are empty.
                mResultXptr.refreshComplete();
                mResultRecyclerView.setAutoShowEmptyView(true);
            }

            @Override
            public void onSuccess(RoomMusicLists roomMusicLists) {
                super.onSuccess(roomMusicLists);

                if (getActivity() == null) {
                    return;
                }
                if (roomMusicLists == null || roomMusicLists.getData() == null) {
                    return;
                }
                ArrayList<LiveMusicInfo> musics = LiveMusicManager.getInstance().generateLiveMusicInfos(roomMusicLists.getData().getSongs());
                mResultAdapter.replaceAll(musics);
                // For example, getMore() of 1 turns load-more on and 0 turns it off.
                mResultXptr.setEnabledLoadMore(roomMusicLists.getData().getMore() > 0);

                // The results replace the category list only when data arrives; on a failure or an
                // empty reply the category list stays visible.
                mResultXptr.setVisibility(View.VISIBLE);
                mResultRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    private void queryMoreMusicRequest(String key) {
        // The next page is requested, and the index is raised only when it arrives, so after a
        // first search at 0 the next page is 1.
        final int nextIndex = mResultIndex + 1;
        mSearchRequest = new RoomToolMusicSearchRequest(key, nextIndex, PER_PAGE_ITEM_COUNT);
        mSearchRequest.postHeadSafe(new ResponseCallback<RoomMusicLists>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the load-more indicator whether or not the page arrived.
                mResultXptr.loadMoreComplete();
            }

            @Override
            public void onSuccess(RoomMusicLists roomMusicLists) {
                super.onSuccess(roomMusicLists);
                if (getActivity() == null) {
                    return;
                }
                if (roomMusicLists == null || roomMusicLists.getData() == null) {
                    return;
                }
                mResultIndex = nextIndex;
                ArrayList<LiveMusicInfo> musics = LiveMusicManager.getInstance().generateLiveMusicInfos(roomMusicLists.getData().getSongs());
                // New songs are appended after earlier pages; the category list was already hidden
                // by the first page, so only the result frame is shown again.
                mResultAdapter.addAll(musics);
                mResultAdapter.notifyDataSetChanged();
                mResultXptr.setEnabledLoadMore(roomMusicLists.getData().getMore() > 0);
                mResultXptr.setVisibility(View.VISIBLE);
            }
        });
    }

    class SearchResultAdapter extends BaseMusicPickerAdapter {

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The cast to MusicSelectItemView requires the holder views created by
            // BaseMusicPickerAdapter to be of that type; empty positions are skipped.
            LiveMusicInfo item = (LiveMusicInfo) getItem(position);
            if (item == null) {
                return;
            }
            ((MusicSelectItemView) holder.itemView).setData(item);
        }
    }

    /**
     * These four lifecycle overrides call super first and then report pause, resume, hidden
     * changes and visibility hints to MATFragmentTrackHelper.
     */
    @Override
    public void onPause() {
        super.onPause();
        MATFragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MATFragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MATFragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MATFragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
