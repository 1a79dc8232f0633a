package com.talvetra.molive.social.live.component.videocompanion.util

import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.livesdk.layouter.data.LayoutData
import org.json.JSONObject

/** Reads a link room's data: its canvas (ext info) and its linked users in place order. */
object VideoCompanionHelper {
    /** The canvas width and height of the link's ext JSON; null without them. */
    @JvmStatic
    fun parseExtInfo(dataEntity: RoomProfileLink.DataEntity?): Pair<Int, Int>? {
        val ext = dataEntity?.conference_data?.extJson ?: return null
        val json = try { JSONObject(ext) } catch (e: Exception) { return null }
        val width = json.optInt("canvasWidth")
        val height = json.optInt("canvasHeight")
        return if (width > 0 && height > 0) width to height else null
    }

    @JvmStatic
    fun parseLinkers(dataEntity: RoomProfileLink.DataEntity?): List<LayoutData> =
        dataEntity?.conference_data?.list.orEmpty().sortedBy { it.positionIndex }.map { LayoutData(it.momoid, it.positionIndex) }
}
