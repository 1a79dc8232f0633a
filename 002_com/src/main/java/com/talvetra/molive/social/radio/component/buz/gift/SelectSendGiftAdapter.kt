/*
 * Binds rows of a gift recipient list, showing each one's circular avatar, nickname, age badge and
 * role label, and forwards taps to a GiftSelectListener. The age badge takes its icon and colour
 * from the item's sex and is hidden for mystery items. Taps on mystery items show a toast instead
 * of reaching the listener. Child views are found with findViewById on every bind, because
 * SelectSendGiftViewHolder caches no view references.
 */
package com.talvetra.molive.social.radio.component.buz.gift

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.autotracker.android.sdk.MomoAutoTrackerHelper
import com.talvetra.molive.foundation.util.ImageUtil
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.molive.gui.common.adapter.BaseRecyclerAdapter
import com.talvetra.molive.gui.common.view.MoliveImageView
import com.talvetra.molive.sdk.R
import com.talvetra.molive.social.api.beans.SelectSendGiftListBean.SelectSendGiftItemBean
import com.talvetra.molive.social.radio.util.RoundBackgroundUtil

class SelectSendGiftAdapter() :
    BaseRecyclerAdapter<SelectSendGiftItemBean>() {

    /**
     * Optional. With none set, taps on eligible rows do nothing beyond the tracking call.
     */
    private var listener:GiftSelectListener? = null

    fun setGiftSelectListener(listener: GiftSelectListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        holder.itemView.findViewById<MoliveImageView>(R.id.select_send_gift_item_icon).setRoundAsCircle(true)
        holder.itemView.findViewById<MoliveImageView>(R.id.select_send_gift_item_icon).setImageURI(
            Uri.parse(ImageUtil.getImageUrl(item.getAvatar()))
        )

        holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_name).setText(item.getNickname())
        holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_sex).setText(item.getAge().toString())
        // Only the exact value "F" selects the female styling. Any other value, including null or
        // empty, falls into the male branch.
        if (TextUtils.equals("F", item.getSex())) {
            holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_sex)
                .setCompoundDrawablesWithIntrinsicBounds(ImageUtil.getDrawable(R.drawable.hani_audio_buz_list_female), null, null, null)
            // The rounded background is applied only on API 16 and above. Older devices keep
            // whatever background the view already had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_sex).setBackground(
                    RoundBackgroundUtil.createRoundBackground(Color.parseColor("#ff79b8"), 6.2f)
                )
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_sex)
                .setCompoundDrawablesWithIntrinsicBounds(ImageUtil.getDrawable(R.drawable.hani_audio_buz_list_male), null, null, null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_sex).setBackground(
                    RoundBackgroundUtil.createRoundBackground(Color.parseColor("#4cd3ea"), 6.2f)
                )
            }
        }
        // The badge is styled before this check, so mystery items are styled but hidden. Because
        // rows are recycled, the else branch must restore visibility.
        if (item.getIs_mystery() == 1) {
            holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_sex).setVisibility(View.GONE)
        } else {
            holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_sex).setVisibility(View.VISIBLE)
        }
        // 0 hides the label, and each of 1, 2 and 3 shows it with its own fixed text. Other values
        // leave the label untouched, so it keeps the state the recycled view last had.
        when (item.onlineStatus) {
            0 -> holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_isOnline).setVisibility(
                View.GONE
            )

            1 -> {
                holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_isOnline).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_isOnline).setText("房主")
            }

            2 -> {
                holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_isOnline).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_isOnline).setText("主持人")
            }

            3 -> {
                holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_isOnline)
                    .setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.select_send_gift_item_isOnline).setText("连线嘉宾")
            }
        }
        // A fresh listener is set on every bind and captures this item, so a recycled row always
        // reports the item it currently shows.
        holder.itemView.setOnClickListener(View.OnClickListener { view ->
            MomoAutoTrackerHelper.trackViewOnClick(view)
            if (item.getIs_mystery() == 1) {
                Toaster.show("神秘人无法收礼")
                return@OnClickListener
            }
            listener?.onGiftSelected(item)
        })
    }

    /**
     * Every row uses the same layout whatever the viewType. attachToRoot is false because the
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SelectSendGiftViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.hani_radio_buz_select_send_gift_item_layout,
                parent,
                false
            )
        )
    }

    companion object {
    }
}
