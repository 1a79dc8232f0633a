/*
 * Builds an SEI layout for each setRect call and writes it to the publisher. The game, under the
 * mobile id, covers the whole frame at z 1, and the camera window, under uid, is placed at z 2
 * when shown. It also uploads the window list through the anchor callback. The last call is kept
 * as a closure, and the template's data change replays it, so the layout is rewritten with a new
 * version each time.
 */
package com.talvetra.molive.social.live.component.cloudgame.plugins

import android.graphics.Rect
import com.talvetra.molive.api.beans.FulltimeEncodeConfig
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.api.beans.WindowParams
import com.talvetra.molive.connect.bean.OnlineMediaPosition
import com.talvetra.molive.foundation.util.json.JsonUtil
import com.talvetra.molive.mediasdk.template.TemplateDataObserver
import com.talvetra.molive.mediasdk.wrapper.Publisher
import com.talvetra.molive.social.live.component.cloudgame.anchor.AnchorWindowCallback
import com.talvetra.molive.social.live.component.cloudgame.anchor.CloudGameAnchorView2
import com.talvetra.molive.social.live.component.cloudgame.base.CloudGameChainData

/**
 * Writes the cloud-game room's layout into the pushed stream's SEI: the game full frame under the
 * anchor's camera window (as ratios of the 1080x1920 canvas; left out when the camera is hidden).
 * The windows (game and anchor) are uploaded for the viewers when they change; a window size
 * sets the camera window's encode config. The layout is written again when the push starts.
 */
class CloudGameSeiPlugin(
    private val view: CloudGameAnchorView2,
    private val callback: AnchorWindowCallback?,
    private val publisher: Publisher?
) : TemplateDataObserver<CloudGameChainData> {
    private var masterMomoId: String? = null
    /**
     * When convert is false, the SEI carries no master id.
     */
    private var convert = true
    /**
     * The version is incremented on every write, replays included, so each SEI has a higher inv
     * than the one before it.
     */
    private var version = 0
    /**
     * This is the last uploaded window JSON and is compared to skip repeat uploads.
     */
    private var lastWindows: String? = null
    private var last: (() -> Unit)? = null

    fun setPublishConvert(masterMomoId: String?, convert: Boolean) {
        this.masterMomoId = masterMomoId
        this.convert = convert
    }

    fun setWindowParams(windowParam: WindowParams) {
        // The window's bitrate, encode size and visual size become the publisher's encode config.
        // Nothing happens when there is no publisher.
        publisher?.setEncodeConfig(FulltimeEncodeConfig().apply {
            vbit_rate = windowParam.bitrate
            encodeWidth = windowParam.encodeW
            encodeHeight = windowParam.encodeH
            visualWidth = windowParam.width
            visualHeight = windowParam.height
        })
    }

    @JvmOverloads
    fun setRect(uid: String, mobileId: String, rect: Rect, showCamera: Boolean = true) {
        // The closure calls setRect again, which stores a fresh closure. Replays therefore keep
        // the same arguments.
        last = { setRect(uid, mobileId, rect, showCamera) }
        val windows = ArrayList<OnlineMediaPosition.HasBean>()
        windows.add(window(mobileId, 0f, 0f, 1f, 1f, 1))
        if (showCamera) {
            // The rect is divided by the canvas constants. For example, Rect(108, 192, 540, 672)
            // gives x 0.1, y 0.1, w 432/1080 = 0.4 and h 480/1920 = 0.25.
            windows.add(window(uid, rect.left / W, rect.top / H, rect.width() / W, rect.height() / H, 2))
        }
        val position = OnlineMediaPosition().apply {
            mid = if (convert) masterMomoId else null
            info = OnlineMediaPosition.InfoBean().apply {
                cuids = windows
                inv = ++version
                ctyp = CONNECT_TYPE
            }
        }
        publisher?.setSei(JsonUtil.getInstance().toJson(position))
        // The list index becomes the position index. The game is at 0 and the camera, when shown,
        // is at 1.
        val linkers = windows.mapIndexed { index, window ->
            RoomProfileLink.DataEntity.ConferenceItemEntity().apply {
                momoid = window.id
                positionIndex = index
            }
        }
        val json = JsonUtil.getInstance().toJson(linkers)
        // The upload JSON holds only ids and indexes. A camera move alone does not re-upload,
        // while hiding or showing the camera, or changing an id, does.
        if (json != lastWindows) {
            lastWindows = json
            callback?.setWindowJson(json)
        }
    }

    override fun onDataChanged(data: CloudGameChainData) {
        // Nothing is written before the first setRect.
        last?.invoke()
    }

    private fun window(id: String, x: Float, y: Float, w: Float, h: Float, z: Int) = OnlineMediaPosition.HasBean().apply {
        this.id = id
        this.x = x
        this.y = y
        this.w = w
        this.h = h
        this.z = z
    }

    companion object {
        private const val W = 1080f
        private const val H = 1920f
        private const val CONNECT_TYPE = 502
    }
}
