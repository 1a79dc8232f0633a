/*
 * Converts music data between the feed's MusicContentBridge and the audio MusicContent bean in
 * both directions. The bridge-to-bean direction hands the whole bridge to MusicContent.setData.
 * The reverse direction copies seventeen fields one by one into a new bridge.
 */
package com.talvetra.android.router.momo.business.music

import com.talvetra.momo.audio.bean.MusicContent
import com.talvetra.momo.feed.bean.MusicContentBridge

fun MusicContentBridge.toDaoBean(): MusicContent {
    val musicContent = MusicContent()
    musicContent.setData(this)
    return musicContent
}

/**
 * A field added to either class has to be added to this list as well, or it is lost when
 * converting back to a bridge.
 */
fun MusicContent.toBridgeBean(): MusicContentBridge {
    return MusicContentBridge().also {
        it.id = this.id
        it.size = this.size
        it.type = this.type
        it.name = this.name
        it.uri = this.uri
        it.path = this.path
        it.length = this.length
        it.album = this.album
        it.artist = this.artist
        it.startMillTime = this.startMillTime
        it.endMillTime = this.endMillTime
        it.musicType = this.musicType
        it.state = this.state
        it.isFromSameFilm = this.isFromSameFilm
        it.updatetime = this.updatetime
        it.cover = this.cover
        it.source = this.source
    }
}
