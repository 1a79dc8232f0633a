/*
 * Checks that SeiBuilder's audio SEI strings parse back through SeiUtil.parsePosition into the
 * expected seats, positions and content types. It also checks that SeiPositionHandler passes on
 * only new positions of its own type. The window helper builds seat views with a given id and
 * position, volume 7 and mute 1. The second test feeds the builder's output to the handler, so
 * both tests rest on the same encoding.
 */
package com.talvetra.molive.social.radio

import com.talvetra.molive.connect.bean.OnlineMediaPosition
import com.talvetra.molive.connect.sei.SeiUtil
import com.talvetra.molive.social.radio.component.normal.view.AudioMultiplayerBaseWindowView
import com.talvetra.molive.social.radio.component.normal.view.MultiplayerAnchorView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RadioSeiTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun window(id: String, position: Int) = AudioMultiplayerBaseWindowView(context).apply {
        encryptId = id; windowPosition = position; volume = 7; isMute = 1
    }

    @Test fun seiBuilderLayersGuestsAndPlacesTheirWindows() {
        // The second window has an empty id; the builder writes it as "none" among the cuids and
        // leaves it out of conf.
        val windows = listOf(window("e1", 0), window("", 1))
        val audio = SeiUtil.parsePosition(SeiBuilder.buildAudioSei("mid", windows, true, false, false))!!
        assertEquals(listOf("mid", "e1"), audio.conf.map { it.id })
        assertEquals(listOf("e1", "none"), audio.info.cuids.map { it.id })
        // A window at position 0 is placed at x 0.1478 and one at position 1 at x 0.678.
        assertEquals(listOf(0.1478f, 0.678f), audio.info.cuids.map { it.x })
        assertEquals(7, audio.info.cuids[0].vo)
        // Audio SEI carries ctyp 8; the friends SEI below carries 11.
        assertEquals(8, audio.info.ctyp)
        // With the flags false, true, true, only one of the two windows is left among the cuids.
        assertEquals(1, SeiUtil.parsePosition(SeiBuilder.buildAudioSei("mid", windows, false, true, true))!!.info.cuids.size)

        // The friends layout lists "mid" first among the cuids, then the guest at position 6,
        // placed within 1e-4 of (0.25, 0.3557).
        val friends = SeiUtil.parsePosition(SeiBuilder.buildAudioFriendsSei("mid", listOf(window("e6", 6)), MultiplayerAnchorView(context), false, false))!!
        assertEquals(listOf("mid", "e6"), friends.info.cuids.map { it.id })
        assertEquals(0.25f, friends.info.cuids[1].x, 1e-4f)
        assertEquals(0.3557f, friends.info.cuids[1].y, 1e-4f)
        assertEquals(11, friends.info.ctyp)
    }

    @Test fun positionHandlerPassesNewPositionsOfItsType() {
        val seen = mutableListOf<OnlineMediaPosition>()
        // Type 8 matches buildAudioSei's ctyp, so only audio SEI of that kind gets through.
        val handler = SeiPositionHandler(8, false) { seen += it }
        val one = SeiBuilder.buildAudioSei("mid", listOf(window("e1", 0)), true, false, false)
        val two = SeiBuilder.buildAudioSei("mid", listOf(window("e1", 1)), false, false, false)
        handler.onCallback(one)
        handler.onCallback(one)
        handler.onSeiReceived(two)
        handler.onSeiReceived("not json")
        handler.onSeiReceived(SeiBuilder.buildAudioFriendsSei("mid", emptyList(), null, false, false))
        // Traced: one passes, the repeat of one is dropped, two passes with a new x, "not json" is
        // ignored, and the ctyp-11 friends SEI is ignored, leaving x values 0.1478 and 0.678.
        assertEquals(listOf(0.1478f, 0.678f), seen.map { it.info.cuids[0].x })

        val blocked = SeiPositionHandler(8, true) { seen += it }
        blocked.onCallback(one)
        blocked.onCallback(one)
        blocked.clearCallback()
        blocked.onCallback(two)
        // Of the three calls on the handler built with true, two reach seen, taking the total from
        // 2 to 4.
        assertEquals(4, seen.size)
    }
}
