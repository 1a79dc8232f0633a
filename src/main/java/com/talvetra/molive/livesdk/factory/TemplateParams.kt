package com.talvetra.molive.livesdk.factory

import android.app.Activity
import android.widget.FrameLayout
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.base.LiveData
import com.talvetra.molive.livesdk.layouter.core.base.BaseLayouter
import com.talvetra.molive.livesdk.template.base.ITemplate
import com.talvetra.molive.media.publish.PipelinePhoneLivePublishView

/** What a template factory gives the template it makes: the room, its views and its modes. */
class TemplateParams(val liveActivity: ILiveActivity?, val publishView: PipelinePhoneLivePublishView?) {
    var templateMode: ITemplate.Mode? = null
    var linkType = 0
    var liveMode: ILiveActivity.LiveMode? = null
    var src: String? = null
    var roomProfile: RoomProfile.DataEntity? = null
    var templateCallback: TemplateCallback? = null
    var container: FrameLayout? = null
    var screenHeight = 0
    var windowContainerView: WindowContainerView? = null
    var layouter: BaseLayouter? = null

    fun getRoomId(): String? = liveActivity?.liveData?.roomId

    fun getActivity(): Activity? = liveActivity?.nomalActivity

    fun getLiveData(): LiveData? = liveActivity?.liveData
}

/** What a link presenter's template tells it: the template failed (code). */
fun interface TemplateCallback {
    fun onTemplateError(code: Int)
}
