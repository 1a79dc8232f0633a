/*
 * ImageView whose setRoundAsCircle switches between clipping to an oval outline and the default
 * background outline without clipping.
 */
package com.talvetra.molive.gui.common.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * The live module's image view; round as a circle for avatars.
 */
public class MoliveImageView extends ImageView {
    public MoliveImageView(Context context) {
        super(context);
    }

    public MoliveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        setOutlineProvider(!roundAsCircle ? ViewOutlineProvider.BACKGROUND : new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval fills the view's current bounds, so a 100 by 60 view clips to an
                // ellipse; only square views give a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(roundAsCircle);
    }
}
