/*
 * Click listener for the cancel button of the go-offline confirm dialog; it only records the click
 * with the auto tracker, so the publish mode is left unchanged.
 */
package com.talvetra.molive.social.live.component.ftPalV2.link

import android.content.DialogInterface
import com.talvetra.autotracker.android.sdk.MomoAutoTrackerHelper

/** MessageDialog取消监听器(埋点) */
internal object OfflineCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MomoAutoTrackerHelper.trackDialog(dialog, which)
    }
}
