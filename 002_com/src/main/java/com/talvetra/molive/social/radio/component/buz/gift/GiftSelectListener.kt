/*
 * Callback through which the recipient list reports the item a user tapped.
 */
package com.talvetra.molive.social.radio.component.buz.gift

import com.talvetra.molive.social.api.beans.SelectSendGiftListBean.SelectSendGiftItemBean

interface GiftSelectListener {
    fun onGiftSelected(item: SelectSendGiftItemBean)
}
