/*
 * Layouter on BaseLayouter whose layout computation returns null for every input and whose
 * rectangle computation leaves the given list unchanged.
 */
package com.talvetra.molive.social.live.component.cloudgame.audience;

import android.graphics.Rect;

import com.talvetra.molive.livesdk.layouter.core.base.BaseLayouter;
import com.talvetra.molive.livesdk.layouter.data.LayoutData;
import com.talvetra.molive.livesdk.layouter.result.LayoutResult;

import java.util.List;

public class AudienceLayouter extends BaseLayouter {

    protected LayoutResult computeLayout(List<LayoutData> dataList, int index, LayoutResult previous) {
        return null;
    }

    public void computeRects(int width, int height, List<Rect> rects) {

    }
}
