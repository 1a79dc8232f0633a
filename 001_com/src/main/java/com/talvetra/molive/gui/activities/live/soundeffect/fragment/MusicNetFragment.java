/*
 * Shows music categories and a category list inside one container, swapping which one is visible.
 * A category fragment is shown first, with the list fragment added but hidden. Picking a category
 * with a non-empty id loads that list and shows it, and a back press shows the categories again.
 * The lifecycle overrides pass visibility and pause/resume events to the tracking helper.
 */
package com.talvetra.molive.gui.activities.live.soundeffect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvetra.autotracker.android.sdk.autotrack.aop.MATFragmentTrackHelper;
import com.talvetra.molive.sdk.R;

public class MusicNetFragment extends Fragment {
    /**
     * Both child fragments are created in initFragment and stay for the life of this view, so
     * hide/show can reuse them.
     */
    MusicCategoryFragment mCategoryFragment;
    MusicCategoryListFragment mCategoryListFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hani_fragment_music_net, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        MATFragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initEvent sets a listener on mCategoryFragment, which
        // is null until initFragment creates it.
        initView();
        initEvent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MATFragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MATFragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private void initEvent() {
        mCategoryFragment.setCategorySelectListener(new MusicCategoryFragment.CategorySelectListener() {
            @Override
            public void onCategorySelected(String classId) {
                // A null or empty id is ignored, so the categories stay visible and no list is
                // loaded.
                if(!TextUtils.isEmpty(classId)){
                    // The list starts loading before the transaction makes it visible, so it is
                    // already requested when shown.
                    mCategoryListFragment.loadCategoryList(classId);
                    getChildFragmentManager().beginTransaction()
                            .hide(mCategoryFragment)
                            .show(mCategoryListFragment)
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    private void initView() {
        initFragment();
    }

    private void initFragment(){
        mCategoryFragment = new MusicCategoryFragment();
        // replace removes whatever was in the container, so the hidden list fragment added next is
        // the only other child.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mCategoryFragment)
                .show(mCategoryFragment)
                .commitAllowingStateLoss();
        mCategoryListFragment = new MusicCategoryListFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.fragment_container, mCategoryListFragment)
                .hide(mCategoryListFragment)
                .commitAllowingStateLoss();
    }

    public boolean onBackPressed() {
        // Consumes the back press by returning from the category list to the categories
        if(mCategoryListFragment != null && mCategoryListFragment.isVisible()){
            gotoCatogory();
            return true;
        }
        return false;
    }

    /**
     * Undoes the swap made when a category is selected, hiding the list rather than removing it.
     */
    private void gotoCatogory(){
        getChildFragmentManager().beginTransaction()
                .hide(mCategoryListFragment)
                .show(mCategoryFragment)
                .commitAllowingStateLoss();
    }
}
