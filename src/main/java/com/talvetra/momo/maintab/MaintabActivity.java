package com.talvetra.momo.maintab;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvetra.framework.base.BaseActivity;
import com.talvetra.momo.home.manager.HomeThemeManager;

/** The app's home screen (its tabs belong to the larger program); the login flows end here. */
public class MaintabActivity extends BaseActivity {
    /** The live frame's style: "live", or "live_dark" while the live tab is on. */
    public String liveFrameStyle = "live";
    private String shownFrame;

    /** The fragment of the frame on show (frames are added under their names), or null. */
    public Fragment getCurrentFragment() {
        return shownFrame == null ? null : getSupportFragmentManager().findFragmentByTag(shownFrame);
    }

    /** The bottom tab bar: the content's view tagged "bottom_tab", or null. */
    public View getBottomTabView() {
        return getWindow().getDecorView().findViewWithTag("bottom_tab");
    }

    /** Paints the screen in the theme's background colour. */
    public void updateTheme(HomeThemeManager.HomeTheme theme) {
        getWindow().getDecorView().setBackgroundColor(theme.getBackgroundColor());
    }

    /** Tells the frame's fragment, if it has arguments, whether it is live ("is_live"). */
    public void updateFrame(boolean isLive, String frame) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(frame);
        if (fragment != null && fragment.getArguments() != null) {
            fragment.getArguments().putBoolean("is_live", isLive);
        }
    }

    /** Shows the frame's fragment and hides the others. */
    public void showFrame(String frame) {
        shownFrame = frame;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (frame.equals(fragment.getTag())) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
