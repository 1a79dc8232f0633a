/*
 * Builds a cloud-game template by collecting settings into one TemplateParams object, made from
 * the live screen and publish view, and handing that object to a template supplied beforehand.
 * Each setter writes one field of that shared params object and returns Unit, so calls cannot be
 * chained. setTemplate must come before create, or create throws on the null template. The order
 * of the other setters does not matter, since create only passes the params object.
 */
package com.talvetra.molive.livesdk.factory

import android.widget.FrameLayout
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.livesdk.layouter.core.base.BaseLayouter
import com.talvetra.molive.livesdk.template.base.ITemplate
import com.talvetra.molive.media.publish.PipelinePhoneLivePublishView
import com.talvetra.molive.social.live.component.cloudgame.base.CloudGameTemplate

/** Makes the cloud-game link presenter's template: the template it is given, with the params set on the factory. */
class DefaultTemplateFactory(liveActivity: ILiveActivity?, publishView: PipelinePhoneLivePublishView?) :
    TemplateFactory<CloudGameTemplate, TemplateParams> {
    private val params = TemplateParams(liveActivity, publishView)
    private var template: CloudGameTemplate? = null

    fun setTemplateMode(mode: ITemplate.Mode?) = run { params.templateMode = mode }

    fun setLinkType(linkType: Int) = run { params.linkType = linkType }

    fun setLiveMode(liveMode: ILiveActivity.LiveMode?) = run { params.liveMode = liveMode }

    fun setSrc(src: String?) = run { params.src = src }

    fun setRoomProfile(profile: RoomProfile.DataEntity?) = run { params.roomProfile = profile }

    fun setTemplateCallback(callback: TemplateCallback?) = run { params.templateCallback = callback }

    /**
     * Container and screen height are always set together, so a container never arrives without
     * its height.
     */
    fun setContainer(container: FrameLayout?, screenHeight: Int) = run {
        params.container = container
        params.screenHeight = screenHeight
    }

    fun setWindowContainerView(view: WindowContainerView?) = run { params.windowContainerView = view }

    override fun setLayouter(layouter: BaseLayouter) = run { params.layouter = layouter }

    override fun setTemplate(template: CloudGameTemplate) = run { this.template = template }

    /**
     * Each call returns the same template object and calls setParams on it again with the same
     * params object.
     */
    override fun create(): CloudGameTemplate = template!!.also { it.setParams(params) }
}
