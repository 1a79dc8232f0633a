/*
 * Shows one music category as a paged song list. loadCategoryList fetches the first page and
 * replaces the rows, and pull-up load-more appends the next page, starting at an offset equal to
 * the current row count. Both paths store their request in mMusicListRequest, and a response is
 * applied only while it is still that latest request and the activity exists. Two event
 * subscribers redraw or re-merge the rows when download state or song info changes. Views are
 * bound in onViewCreated, so loadCategoryList must not be called before it; onDestroy cancels the
 * last request and unregisters the subscribers.
 */
package com.talvetra.molive.gui.activities.live.soundeffect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.autotracker.android.sdk.autotrack.aop.MATFragmentTrackHelper;
import com.talvetra.molive.api.ResponseCallback;
import com.talvetra.molive.api.RoomToolMusicListRequest;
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
import com.talvetra.molive.gui.common.view.MoliveRecyclerView;
import com.talvetra.molive.gui.common.view.xptr.CommonXptrFrameLayout;
import com.talvetra.molive.gui.common.view.xptr.XptrEventHandler;
import com.talvetra.molive.gui.common.view.xptr.XptrFrameLayout;
import com.talvetra.molive.gui.view.ListEmptyView;
import com.talvetra.molive.sdk.R;

import java.util.ArrayList;

public class MusicCategoryListFragment extends Fragment {

    /**
     * Page size sent as the count of every first-page and load-more request.
     */
    private static final int PER_PAGE_ITEM_COUNT = 20;
    MoliveRecyclerView mCategoryListRecyclerView;
    CommonXptrFrameLayout mCategoryListXptr;
    CategoryListAdapter mCategoryListAdapter;

    private String mCategoryId;
    private RoomToolMusicListRequest mMusicListRequest;
    private int mCategoryIndex;
    /**
     * Redraws the rows when a download's state changes, so each row can show the new state; it is
     * skipped before the adapter exists and while the list is not shown.
     */
    MusicDownloadStateSubscriber<MusicDownloadStateEvent> mDownloadStateSubscriber = new MusicDownloadStateSubscriber<MusicDownloadStateEvent>() {
        @Override
        public void onEventMainThread(MusicDownloadStateEvent event) {
            // The adapter is created only after mCategoryListXptr is bound, so a non-null adapter
            // means isShown has a view to query.
            if (mCategoryListAdapter != null && mCategoryListXptr.isShown()) {
                mCategoryListAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Passes the current rows through LiveMusicManager's marginlatestMusicInfos and shows what it
     * returns in their place; the cast assumes the adapter keeps its rows in an ArrayList.
     */
    MusicInfosChangedSubscriber mMusicInfosSubscriber = new MusicInfosChangedSubscriber() {
        @Override
        public void onEventMainThread(MusicInfosChangedEvent event) {
            if (mCategoryListAdapter != null && mCategoryListXptr.isShown()) {
                mCategoryListAdapter.replaceAll(LiveMusicManager.getInstance().marginlatestMusicInfos((ArrayList<LiveMusicInfo>) mCategoryListAdapter.getItems()));
            }
        }
    };

    /**
     * Empty view with full-width, wrap-content layout params (-1 and -2 are MATCH_PARENT and
     * WRAP_CONTENT) and no content padding.
     */
    private View createEmptyView() {
        ListEmptyView emptyView = new ListEmptyView(getContext(), ListEmptyView.ViewStyle.FullScreen);
        emptyView.setIcon(R.drawable.ml_common_empty_190);
        emptyView.setContentPadding(DisplayUtil.dpToPx(0f));
        emptyView.setContentStr(getString(R.string.molive_empty_title));
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return emptyView;
    }

    private void initCategoryListView() {
        mCategoryListXptr.setupDefaultHeader();
        mCategoryListXptr.setupDefaultFooter();
        // Load-more stays off until a first-page response reports getMore() > 0.
        mCategoryListXptr.setEnabledLoadMore(false);
        mCategoryListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCategoryListRecyclerView.setHasFixedSize(true);
        mCategoryListRecyclerView.setEmptyView(createEmptyView());
        mCategoryListAdapter = new CategoryListAdapter();
        mCategoryListRecyclerView.setAdapter(mCategoryListAdapter);
    }

    private void initEvent() {
        // Both handlers do nothing until loadCategoryList has recorded mCategoryId, and both
        // reload that same category.
        mCategoryListXptr.setPtrHandler(new XptrEventHandler() {
            @Override
            public void onLoadMoreBegin(XptrFrameLayout f) {
                super.onLoadMoreBegin(f);
                if (!TextUtils.isEmpty(mCategoryId)) {
                    loadMoreCategoryList(mCategoryId);
                }

            }

            @Override
            public void onRefreshBegin(XptrFrameLayout f) {
                super.onRefreshBegin(f);
                if (!TextUtils.isEmpty(mCategoryId)) {
                    loadCategoryList(mCategoryId);
                }

            }
        });
        // Registered here and unregistered in onDestroy.
        mDownloadStateSubscriber.register();
        mMusicInfosSubscriber.register();
    }

    private void initView(View view) {
        mCategoryListRecyclerView = view.findViewById(R.id.rv_music_category_list);
        mCategoryListXptr = view.findViewById(R.id.xptr_music_category_list);
        initCategoryListView();
    }

    /**
     * The offset is the number of rows already held: with 40 rows the request asks for index 40,
     * count 20.
     */
    private void loadMoreCategoryList(String categoryId) {
        mCategoryIndex = mCategoryListAdapter.getItemCount();
        final RoomToolMusicListRequest request = new RoomToolMusicListRequest(categoryId, mCategoryIndex, PER_PAGE_ITEM_COUNT);
        mMusicListRequest = request;
        mMusicListRequest.postHeadSafe(new ResponseCallback<RoomMusicLists>() {
            @Override
            public void onSuccess(RoomMusicLists roomMusicLists) {
                super.onSuccess(roomMusicLists);
                // A refresh started after this request replaces mMusicListRequest, so this older
                // page is dropped rather than appended onto the new list.
                if (request == mMusicListRequest && getActivity() != null && roomMusicLists != null && roomMusicLists.getData() != null) {
                    ArrayList<LiveMusicInfo> musicInfos = LiveMusicManager.getInstance().generateLiveMusicInfos(roomMusicLists.getData().getSongs());
                    mCategoryListAdapter.addAll(musicInfos);
                    mCategoryListAdapter.notifyDataSetChanged();
                    // Load-more is turned off once the server reports no more songs.
                    mCategoryListXptr.setEnabledLoadMore(roomMusicLists.getData().getMore() > 0);
                    mCategoryListXptr.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the footer's loading state even when onSuccess dropped the response as
                // stale.
                mCategoryListXptr.loadMoreComplete();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hani_fragment_music_result, null);
    }

    /**
     * Public entry that restarts paging at index 0 and records categoryId so later pulls and
     * load-more use the same category.
     */
    public void loadCategoryList(String categoryId) {
        mCategoryId = categoryId;
        mCategoryIndex = 0;
        // Disabled while the first page loads so a pull-up cannot append onto the previous
        // category's rows.
        mCategoryListXptr.setEnabledLoadMore(false);
        final RoomToolMusicListRequest request = new RoomToolMusicListRequest(categoryId, mCategoryIndex, PER_PAGE_ITEM_COUNT);
        mMusicListRequest = request;
        mMusicListRequest.postHeadSafe(new ResponseCallback<RoomMusicLists>() {
            @Override
            public void onSuccess(RoomMusicLists roomMusicLists) {
                super.onSuccess(roomMusicLists);
                if (request == mMusicListRequest && getActivity() != null && roomMusicLists != null && roomMusicLists.getData() != null) {
                    ArrayList<LiveMusicInfo> musicInfos = LiveMusicManager.getInstance().generateLiveMusicInfos(roomMusicLists.getData().getSongs());
                    // Replaces rather than appends, so rows from an earlier category or refresh
                    // are dropped.
                    mCategoryListAdapter.replaceAll(musicInfos);
                    mCategoryListXptr.setEnabledLoadMore(roomMusicLists.getData().getMore() > 0);
                    mCategoryListXptr.setVisibility(View.VISIBLE);
                    mCategoryListRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The empty view is enabled only here, so it cannot show before the first load has
                // finished.
                mCategoryListXptr.refreshComplete();
                mCategoryListRecyclerView.setAutoShowEmptyView(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest request is held, so only it is cancelled; older ones are already dropped
        // by the request check in their callbacks.
        if (mMusicListRequest != null) {
            mMusicListRequest.cancel();
        }
        mDownloadStateSubscriber.unregister();
        mMusicInfosSubscriber.unregister();
    }

    /**
     * Binds each row to a MusicSelectItemView; a null item leaves the recycled view as it was.
     */
    class CategoryListAdapter extends BaseMusicPickerAdapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LiveMusicInfo music = (LiveMusicInfo) getItem(position);
            if (null == music) {
                return;
            }
            MusicSelectItemView itemView = (MusicSelectItemView) holder.itemView;
            itemView.setData(music);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MATFragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, since initEvent sets handlers on the layout it binds.
        initView(view);
        initEvent();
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
}
