package com.talvetra.molive.connect.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talvetra.molive.connect.bean.WindowRatioPosition;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lays the linked users' windows over the video: each window has its place as ratios of the
 * video area (the virtual SEI rect, in this view's coordinates; the whole view until one is set).
 */
public class WindowContainerView extends FrameLayout {
    private final Map<AbsWindowView, WindowRatioPosition> positions = new LinkedHashMap<>();
    private Rect virtualSeiRect;

    public WindowContainerView(Context context) {
        super(context);
    }

    public WindowContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addWindowView(AbsWindowView windowView, WindowRatioPosition position) {
        positions.put(windowView, position);
        if (windowView.getParent() == null) {
            addView(windowView);
        }
        layoutWindow(windowView, position);
    }

    public void removeAllWindows() {
        for (AbsWindowView windowView : positions.keySet()) {
            removeView(windowView);
        }
        positions.clear();
    }

    public void setVirtualSeiRect(Rect rect) {
        virtualSeiRect = rect == null ? null : new Rect(rect);
        refreshLayout();
    }

    /** The player shows its video (videoWidth x videoHeight) in rect: the windows follow it. */
    public void updateVideoRect(int videoWidth, int videoHeight, Rect rect) {
        if (videoWidth > 0 && videoHeight > 0 && rect != null && !rect.isEmpty()) {
            setVirtualSeiRect(rect);
        }
    }

    public void refreshLayout() {
        for (Map.Entry<AbsWindowView, WindowRatioPosition> entry : positions.entrySet()) {
            layoutWindow(entry.getKey(), entry.getValue());
        }
    }

    private void layoutWindow(AbsWindowView windowView, WindowRatioPosition position) {
        Rect area = virtualSeiRect != null ? virtualSeiRect : new Rect(0, 0, getWidth(), getHeight());
        LayoutParams params = new LayoutParams(Math.round(area.width() * position.getwRatio()),
                Math.round(area.height() * position.gethRatio()));
        params.leftMargin = area.left + Math.round(area.width() * position.getxRatio());
        params.topMargin = area.top + Math.round(area.height() * position.getyRatio());
        windowView.setLayoutParams(params);
    }
}
