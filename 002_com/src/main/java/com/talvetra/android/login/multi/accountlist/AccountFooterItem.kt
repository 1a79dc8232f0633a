/*
 * Renders the footer card of the multi-account list. A tap on the card reports an entry event and
 * then opens the login/register screen. The list owner must call setItemCount before binding,
 * because bindData reads the stored count to decide whether the card is visible.
 */
package com.talvetra.android.login.multi.accountlist

import android.app.Activity
import android.view.View
import com.talvetra.android.R
import com.talvetra.android.login.multi.util.MultiAccountApi
import com.talvetra.android.login.router2.LoginNavigator
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.framework.cement.CementAdapter
import com.talvetra.framework.cement.CementModel
import com.talvetra.framework.cement.CementViewHolder
import com.talvetra.statistics.event.EventLog
import info.xudshen.android.appasm.AppAssembler

class AccountFooterItem(val activity: Activity) : CementModel<AccountFooterItem.FooterHolder>() {

    private var mItemCount: Int = 0

    fun setItemCount(count: Int) {
        mItemCount = count
    }

    override fun getLayoutRes(): Int = R.layout.multi_account_card_footer

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<FooterHolder> = FooterHolderCreator

    class FooterHolder(view: View) : CementViewHolder(view)

    override fun bindData(holder: FooterHolder) {
        super.bindData(holder)
        /**
         * 8 and 0 are View.GONE and View.VISIBLE, so the footer hides once there are ten or more
         * accounts; for example, a count of 9 shows it and a count of 10 hides it.
         */
        holder.itemView.visibility = if (mItemCount >= 10) 8 else 0
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                (EventLog.create(MultiAccountApi::class.java) as MultiAccountApi).reportSwitchEntry()
                // Passes request code 3 and the source tag "login_source_multi". The add-account
                // row in AccountListItem opens the same flow with code 2.
                AppAssembler.getService(LoginNavigator::class.java).createLoginRegisterIntent(activity, LoginRegisterTransmitBean("login_source_multi"), 3).also { intent ->
                    activity.startActivity(intent)
                }
            }
        })
    }

}
