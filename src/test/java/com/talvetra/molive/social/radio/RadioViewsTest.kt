/*
 * Exercises two radio views without a room. ConnectWaitWindowView's tip text follows a
 * StatusHolder's status, the waiting queue and the auction flag. SelectSendGiftAdapter binds
 * recipients parsed with Gson and passes the one clicked to its listener. After each status change
 * the main looper is idled, so any update posted there has run before the text is read.
 */
package com.talvetra.molive.social.radio

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvetra.molive.connect.common.connect.StatusHolder
import com.talvetra.molive.sdk.R
import com.talvetra.molive.social.api.beans.SelectSendGiftListBean.SelectSendGiftItemBean
import com.talvetra.molive.social.radio.base.ConnectWaitWindowView
import com.talvetra.molive.social.radio.component.buz.gift.GiftSelectListener
import com.talvetra.molive.social.radio.component.buz.gift.SelectSendGiftAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RadioViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test fun waitWindowFollowsTheLinkStateAndTheQueue() {
        val view = ConnectWaitWindowView(context)
        val tip = view.findViewById<TextView>(R.id.tv_wait_connect)
        // The tip's default text, before any StatusHolder is attached.
        assertEquals("申请连线", tip.text)
        val holder = StatusHolder()
        view.setStatusHolder(holder)
        holder.status = StatusHolder.Status.Connected
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("断开连线", tip.text)
        holder.status = StatusHolder.Status.Apply
        shadowOf(Looper.getMainLooper()).idle()
        // After going back to Apply, the second update, with count 5 and a null list, leaves the
        // text from the first update, which shows a count of 3.
        view.updateWaitInfo(true, true, false, 3, listOf("a", "b", "c"))
        view.updateWaitInfo(true, true, false, 5, null)
        assertEquals("3人等待中", tip.text)
        // With names in the queue, the first avatar shows and the empty placeholder is gone.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.avator_one_wait).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.empty_wait).visibility)
        // The auction flag replaces the tip with the auction text.
        view.setIsAuction(true)
        assertEquals("申请拍卖", tip.text)
    }

    @Test fun giftListShowsRecipientsAndHandsOnTheChosenOne() {
        val adapter = SelectSendGiftAdapter()
        val chosen = mutableListOf<String>()
        adapter.setGiftSelectListener(object : GiftSelectListener {
            override fun onGiftSelected(item: SelectSendGiftItemBean) { chosen += item.nickname }
        })
        // Ann has onlineStatus 2; Bo is a mystery recipient (is_mystery 1) with onlineStatus 3.
        adapter.replaceAll(listOf("""{"nickname":"Ann","age":22,"sex":"F","onlineStatus":2}""",
            """{"nickname":"Bo","age":30,"sex":"M","is_mystery":1,"onlineStatus":3}""")
            .map { Gson().fromJson(it, SelectSendGiftItemBean::class.java) })
        // Creates a holder for each of positions 0 and 1 with view type 0 and a bare FrameLayout
        // as parent, and binds it.
        val holders = (0..1).map { adapter.onCreateViewHolder(FrameLayout(context), 0).also { h -> adapter.onBindViewHolder(h, it) } }
        val ann = holders[0].itemView
        assertEquals("Ann", ann.findViewById<TextView>(R.id.select_send_gift_item_name).text)
        // The sex field shows the age, "22", and is hidden for the mystery recipient.
        assertEquals("22", ann.findViewById<TextView>(R.id.select_send_gift_item_sex).text)
        assertEquals("主持人", ann.findViewById<TextView>(R.id.select_send_gift_item_isOnline).text)
        assertEquals(View.GONE, holders[1].itemView.findViewById<View>(R.id.select_send_gift_item_sex).visibility)
        // Both rows are clicked, but only Ann reaches the listener; clicking the mystery recipient
        // shows a toast instead.
        holders.forEach { it.itemView.performClick() }
        assertEquals(listOf("Ann"), chosen)
        assertEquals("神秘人无法收礼", ShadowToast.getTextOfLatestToast())
    }
}
