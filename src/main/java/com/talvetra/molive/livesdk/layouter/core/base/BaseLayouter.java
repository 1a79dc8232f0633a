package com.talvetra.molive.livesdk.layouter.core.base;

import android.graphics.Rect;

import com.talvetra.molive.livesdk.layouter.data.LayoutData;
import com.talvetra.molive.livesdk.layouter.result.LayoutResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Places the linked users' windows: layout gives each user in the range its result, each after
 * the one before.
 */
public abstract class BaseLayouter {
    private int from;
    private int to;

    /** The users from index from (inclusive) to to (exclusive) are laid out. */
    public void updateRange(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public List<LayoutResult> layout(List<LayoutData> dataList) {
        List<LayoutResult> results = new ArrayList<>();
        LayoutResult previous = null;
        for (int i = from; i < Math.min(to, dataList.size()); i++) {
            previous = computeLayout(dataList, i, previous);
            if (previous != null) {
                results.add(previous);
            }
        }
        return results;
    }

    protected abstract LayoutResult computeLayout(List<LayoutData> dataList, int index, LayoutResult previous);

    public abstract void computeRects(int width, int height, List<Rect> rects);
}
