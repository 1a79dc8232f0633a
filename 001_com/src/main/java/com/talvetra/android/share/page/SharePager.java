/*
 * Builds the share panel. It inflates the layout, wraps each SharePageModel page in a
 * SharePageView inside a swipeable pager, and recolors the DotView on page changes. setShareConfig
 * and the ad flag must be set before setShareData, because populatePages reads them when it
 * creates the pages. updatePlatforms needs an earlier setShareData, since it reuses the page
 * model. The context must be an Activity, because it is cast for each page.
 */
package com.talvetra.android.share.page;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.MomoViewPager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvetra.android.module.share.R;
import com.talvetra.android.router.share.model.ShareModel;
import com.talvetra.android.share.view.SharePageView;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.momo.share2.listeners.OnShareItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SharePager {

    protected DotView dotView;
    protected MomoViewPager viewPager;
    private SharePageModel pageModel;
    private View rootView;
    private LinearLayout dotsContainer;
    private PagerAdapter adapter;
    private Context context;
    private OnShareItemClickListener shareConfig;
    private boolean adEnabled = false;

    /**
     * The view list is fixed when the adapter is created, but getCount reads the model.
     * populatePages therefore makes a new adapter every time the model changes, which keeps the
     * two counts equal.
     */
    class SharePageAdapter extends PagerAdapter {

        private List<View> views;

        public SharePageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return pageModel.getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page view serves as its own key, because instantiateItem returns the view
            // itself.
            return arg0 == arg1;
        }
    }

    public SharePager(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_common_share_box_has_ad, null);
        initViews();
    }

    private void initViews() {
        viewPager = (MomoViewPager) rootView.findViewById(R.id.vp_content);
        dotView = (DotView) rootView.findViewById(R.id.message_layout_rounds);
        dotsContainer = (LinearLayout) rootView.findViewById(R.id.ll_content);
        // Added once, so it survives every later adapter replacement.
        viewPager.addOnPageChangeListener(new DotPageListener());
    }

    private void populatePages() {
        List<View> views = new ArrayList<>();
        final int pageCount = pageModel.getPageCount();
        for (int i=0; i< pageCount; i++) {
            SharePageView sharePage =
                    new SharePageView((Activity) context,
                            pageModel.getPage(i), shareConfig, adEnabled, pageModel.getShareItems());
            // More than one page fixes the height at 269dp. A single page gets 239dp when it spans
            // more than one line and 135dp otherwise.
            if (pageCount > 1) {
                viewPager.getLayoutParams().height = DisplayUtils.dpToPx(269f);
            } else {
                if (sharePage.getLines() > 1) {
                    viewPager.getLayoutParams().height = DisplayUtils.dpToPx(239f);
                } else {
                    viewPager.getLayoutParams().height = DisplayUtils.dpToPx(135f);
                }
            }
            views.add(sharePage);
        }
        adapter = new SharePageAdapter(views);
        viewPager.setAdapter(adapter);
        // Dots are rebuilt to match the new page count; DotView removes the old ones first.
        dotView.initDots(pageCount, dotsContainer);
    }

    //********************public****************************
    public View getRootView() {
        return rootView;
    }

    public void setShareData(ShareModel shareModel) {
        pageModel = new SharePageModel(shareModel);
        populatePages();
    }

    /**
     * The flag is kept, so a later updatePlatforms builds its pages with the same ad setting.
     */
    public void setShareDataWithAd(ShareModel shareModel, boolean adEnabled) {
        this.adEnabled = adEnabled;
        setShareData(shareModel);
    }

    public void setShareConfig(OnShareItemClickListener shareConfig) {
        this.shareConfig = shareConfig;
    }

    public void updatePlatforms(List<String> platforms) {
        pageModel.updatePlatforms(platforms);
        populatePages();
    }
    //********************public****************************

    class DotPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {


            // Highlights only the dot whose index equals the selected page, which relies on there
            // being one dot per page.
            for (int i = 0; i < dotView.getChildCount(); i++) {
                ImageView imageView = (ImageView) dotView.getChildAt(i);
                if (position == i) {
                    imageView.setImageBitmap(dotView.getBitmapSelected());
                } else {
                    imageView.setImageBitmap(dotView.getBitmapUnSelected());
                }
            }

        }
    }

}
