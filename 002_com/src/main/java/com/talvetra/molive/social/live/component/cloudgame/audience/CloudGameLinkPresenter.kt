/*
 * Fetches the link data for a cloud game room and converts it. fetchLinkData posts a
 * UdpWindowQueryRequest for the current room and holds it by the given LinkCallback.
 * CloudGameLinkCallback then gives the caller the converted result on success, or null on error.
 * convert is also used for the component's pushed messages, so both sources produce the same
 * RoomProfileLink.DataEntity shape.
 */
package com.talvetra.molive.social.live.component.cloudgame.audience

import com.talvetra.molive.api.ResponseCallback
import com.talvetra.molive.api.beans.InitConfigBean
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.common.mvp.BasePresenter
import com.talvetra.molive.foundation.lifecycle.LinkCallback
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.social.live.component.cloudgame.anchor.AnchorCloudGameMarker
import com.talvetra.molive.social.live.component.cloudgame.request.UdpWindowQueryRequest

class CloudGameLinkPresenter(private val liveActivity: ILiveActivity?, private val mLifeHoldable: LinkCallback) : BasePresenter<AnchorCloudGameMarker>() {

    /**
     * Read from the activity's live data on each access, so every fetch uses the room id current
     * at that moment.
     */
    private val roomId: String
        get() = liveActivity?.liveData?.roomId ?: ""

    /**
     * Outside attaches go through bindView, which reaches the base attachView.
     */
    override fun attachView(view: AnchorCloudGameMarker?) {
        bindView(view)
    }

    fun bindView(view: AnchorCloudGameMarker?) {
        super.attachView(view)
    }

    fun fetchLinkData(onSuccess: (RoomProfileLink.DataEntity?) -> Unit) {
        UdpWindowQueryRequest(roomId).holdBy(mLifeHoldable).postHeadSafe(CloudGameLinkCallback(onSuccess))
    }

    companion object {
        /**
         * Returns null for null input or when transProfileLinkers is null or empty; otherwise it
         * wraps the linkers in new conference data. A null extJson becomes a default with a
         * 1080x1920 canvas and linkMode 43. For example, a null extJson with two linkers gives
         * that default JSON and a two-item list.
         */
        fun convert(cloudGameLinkData: InitConfigBean.CloudGameLinkData?): RoomProfileLink.DataEntity? {
            if (cloudGameLinkData != null) {
                val result = RoomProfileLink.DataEntity()
                result.conference_data = RoomProfileLink.DataEntity.ConferenceDataEntity()
                result.conference_data.let { conferenceData ->
                    conferenceData.extJson = if (cloudGameLinkData.extJson == null) "{\"canvasWidth\":1080,\"canvasHeight\":1920,\"linkMode\":43}" else cloudGameLinkData.extJson
                    val transProfileLinkers = cloudGameLinkData.transProfileLinkers
                    if (transProfileLinkers != null && transProfileLinkers.size > 0) {
                        conferenceData.list = transProfileLinkers
                        return result
                    }
                }
            }
            return null
        }
    }

    class CloudGameLinkCallback(
            private val callback: (RoomProfileLink.DataEntity?) -> Unit
    ) : ResponseCallback<InitConfigBean.CloudGameLinkBean>() {

        override fun onSuccess(bean: InitConfigBean.CloudGameLinkBean?) {
            super.onSuccess(bean)
            val cgLinkData = bean?.data
            callback(convert(cgLinkData))
        }

        /**
         * The caller gets null on error, the same as for a success with no linkers.
         */
        override fun onError(ec: Int, em: String?) {
            super.onError(ec, em)
            callback(convert(null))
        }
    }
}
