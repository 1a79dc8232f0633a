/*
 * A horizontal row of page-indicator dots. initDots fills it with one ImageView per page, showing
 * the selected bitmap on the first dot and the unselected bitmap on the rest. It keeps both
 * bitmaps so a page-change listener can recolor the dots later. With one page or none, the row is
 * hidden.
 */
package com.talvetra.android.share.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvetra.android.module.share.R;
import com.talvetra.momo.util.ImageUtil;

public class DotView extends LinearLayout {
    Bitmap selectedBitmap;
    Bitmap unselectedBitmap;
    private Context context;

    public DotView(Context context) {
        super(context);
        this.context = context;
    }
    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    /**
     * A dotCount of 0 or 1 only hides the row. It leaves any earlier dots and bitmaps as they
     * were.
     */
    public void initDots(int dotCount, ViewGroup vg) {
        if(dotCount <= 1){
            setVisibility(View.GONE);
            return;
        }
        try {
            // Both bitmaps are built again on every call, from a size of 16 and the two share
            // color resources.
            selectedBitmap = ImageUtil.createColorBitmap(16,
                    context.getResources().getColor(
                            R.color.share_bottom_point_selected));
            unselectedBitmap = ImageUtil.createColorBitmap(16,
                    context.getResources().getColor(
                            R.color.share_bottom_point_unselected));

            // start from an empty row so repeated calls don't stack dots
            removeAllViews();
            for (int i = 0; i < dotCount; i++) {
                ImageView point_ImagageView = (ImageView) LayoutInflater.from(
                        getContext()).inflate(
                        R.layout.include_message_shortline, null);
                // Only index 0 starts out selected, which matches the page a fresh adapter shows
                // first.
                if (i == 0) {
                    point_ImagageView.setImageBitmap(selectedBitmap);
                } else {
                    point_ImagageView.setImageBitmap(unselectedBitmap);
                }
                addView(point_ImagageView);
            }
            setVisibility(View.VISIBLE);
        } catch (OutOfMemoryError e) {
            setVisibility(View.GONE);
            System.gc();
        }
    }
    /**
     * Returns null until initDots has run with dotCount above 1.
     */
    public Bitmap getBitmapSelected() {
        return selectedBitmap;
    }
    public Bitmap getBitmapUnSelected() {
        return unselectedBitmap;
    }
}
