/*
 * Parses each incoming SEI string into an OnlineMediaPosition and drops any whose position type
 * differs from the constructor's type. Accepted positions become currentPosition and go to
 * positionCallback unless suppressed by the comparison. onCallback feeds JSON strings into the
 * same path as onSeiReceived.
 */
package com.talvetra.molive.social.radio

import android.text.TextUtils
import com.talvetra.molive.connect.bean.OnlineMediaPosition
import com.talvetra.molive.connect.sei.SeiUtil
import com.talvetra.molive.media.player.SeiPlayer

class SeiPositionHandler(
    private val type: Int,
    private val blockUpdate: Boolean,
    private var positionCallback: ((OnlineMediaPosition) -> Unit)?
) : PositionSyncBase(), SeiPlayer.SeiListener {

    /**
     * After this, accepted updates still refresh currentPosition but notify nobody.
     */
    fun clearCallback() {
        positionCallback = null
    }

    override fun onSeiReceived(sei: String) {
        // Starts true, so the first accepted update, when no currentPosition exists yet, always
        // reaches the callback.
        var changed = true
        val seiInfo:OnlineMediaPosition = SeiUtil.parsePosition(sei)?:return
        if (!isValidPosition(seiInfo)) {
            return
        }
        val oldSeiInfo = currentPosition
        // a true result from the comparison suppresses the callback for this update
        if(oldSeiInfo != null && isPositionChanged(oldSeiInfo, seiInfo)){
            changed = false
            currentPosition = seiInfo
        }
        // Stored on every accepted update, including suppressed ones, so the next comparison is
        // made against the newest position.
        currentPosition = seiInfo
        onPositionChanged(changed, seiInfo)
    }

    override fun onPositionChanged(changed: Boolean, seiInfo: OnlineMediaPosition) {
        if (!changed) {
            return
        }
        positionCallback?.invoke(seiInfo)
    }

    override fun isValidPosition(seiInfo: OnlineMediaPosition): Boolean {
        return SeiUtil.getPositionType(seiInfo) == type
    }

    override fun isPositionChanged(oldSeiInfo: OnlineMediaPosition, newSeiInfo: OnlineMediaPosition): Boolean {
        // With blockUpdate set this returns false, so no update is ever suppressed.
        return if (blockUpdate) {
            false
        } else {
            SeiUtil.comparePosition(oldSeiInfo, newSeiInfo)
        }
    }


    /**
     * Null or empty input returns early, which is what makes the !! below hold.
     */
    fun onCallback(json: String?) {
        if (TextUtils.isEmpty(json)) {
            return
        }
        onSeiReceived(json!!)
    }
}
