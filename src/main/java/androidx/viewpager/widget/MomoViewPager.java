package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's view pager (in ViewPager's package, as its layouts name it). */
public class MomoViewPager extends ViewPager {
    public MomoViewPager(Context context) {
        super(context);
    }

    public MomoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
