/*
 * Wraps a presenter and a camera rect into a no-argument function; invoking it calls
 * setPreviewRect.
 */
package com.talvetra.molive.social.live.component.cloudgame.anchor

import android.graphics.Rect

class PreviewRectTask(private val presenter: AnchorCloudGamePresenter3,
                      private val mCameraRect: Rect) : () -> Unit {
  override operator fun invoke() {
    presenter.setPreviewRect(mCameraRect)
  }
}
