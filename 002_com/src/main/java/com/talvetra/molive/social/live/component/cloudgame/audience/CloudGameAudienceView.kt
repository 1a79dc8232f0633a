/*
 * Reuses the anchor cloud game view for audiences: getContainer exposes the base layout, and
 * release also frees a locally created image view after the base release.
 */
package com.talvetra.molive.social.live.component.cloudgame.audience

import android.widget.FrameLayout
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.gui.common.view.MoliveImageView
import com.talvetra.molive.social.SocialViewUtils
import com.talvetra.molive.social.live.component.cloudgame.anchor.AnchorCloudGameMarker
import com.talvetra.molive.social.live.component.cloudgame.anchor.CloudGameAnchorView

class CloudGameAudienceView(private val liveActivity: ILiveActivity?, viewHolder: PhoneLiveViewHolder?) : CloudGameAnchorView(liveActivity?.nomalActivity!!, viewHolder), AnchorCloudGameMarker {

    private val imageView = MoliveImageView(liveActivity?.nomalActivity)

    override fun getContainer(): FrameLayout {
        return layout
    }

    /**
     * The base release runs first, then the image view owned by this class is released.
     */
    override fun release() {
        super.release()
        SocialViewUtils.releaseView(imageView)
    }


}
