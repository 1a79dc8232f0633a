/*
 * Bare holder for a recipient row; the adapter looks up child views itself.
 */
package com.talvetra.molive.social.radio.component.buz.gift

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SelectSendGiftViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
}
