/*
 * Stateless singleton that wraps each inflated footer view in a FooterHolder for
 * AccountFooterItem.
 */
package com.talvetra.android.login.multi.accountlist

import android.view.View
import com.talvetra.framework.cement.CementAdapter

internal object FooterHolderCreator : CementAdapter.IViewHolderCreator<AccountFooterItem.FooterHolder> {
    override fun create(view: View) : AccountFooterItem.FooterHolder = AccountFooterItem.FooterHolder(view)
}
