/*
 * Wraps a presenter and a camera rect as a no-argument function, visible only in this file, that
 * calls setPreviewRect when invoked.
 */
package com.talvetra.molive.social.live.component.cloudgame.anchor

import android.graphics.Rect

private class PreviewRectAction(
    private val presenter: AnchorCloudGamePresenter2,
    private val cameraRect: Rect
) : () -> Unit {

    override fun invoke() {
        presenter.setPreviewRect(cameraRect);
    }
}
