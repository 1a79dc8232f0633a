/*
 * Binds the multi-account list row that holds the add-account and exit actions. Add account opens
 * the login/register page behind a one-second click throttle. Exit runs Kind2.onExitAccount, then
 * either shows a bind-phone dialog or exits at once through TextStyleHelper. setItemCount must be
 * called before binding so that add-account visibility is right.
 */
package com.talvetra.android.login.multi.accountlist

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.talvetra.android.R
import com.talvetra.android.login.router2.LoginNavigator
import com.talvetra.android.login.utils.TextStyleHelper
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.common.utils.Kind2
import com.talvetra.android.router.momo.UserRouter
import com.talvetra.framework.base.BaseActivity
import com.talvetra.framework.cement.CementAdapter
import com.talvetra.framework.cement.CementModel
import com.talvetra.framework.cement.CementViewHolder
import info.xudshen.android.appasm.AppAssembler

class AccountListItem(mActivity: Activity?) : CementModel<AccountListItem.AccountListHolder>() {

    private var mActivity: Activity? = mActivity
    private var mItemCount: Int = 0
    companion object {
        /**
         * Kept in the companion, so every AccountListItem shares one throttle rather than having
         * one per row.
         */
        private var lastClickTime: Long = 0
    }

    /**
     * Returns true only when at least 1000 ms have passed since the previous call, and it stores
     * the current time on every call, whether allowed or not. For example, calls at 5000, 5600 and
     * 6700 ms give true, false (a 600 ms gap) and true (a 1100 ms gap).
     */
    private fun checkClickInterval(): Boolean {
        val now = System.currentTimeMillis()
        val allowed = (now - lastClickTime) >= 1000
        lastClickTime = now
        return allowed
    }

    fun setItemCount(count: Int) {
        mItemCount = count
    }

    inner class AccountListHolder(itemView: View) : CementViewHolder(itemView) {

        private val rootView: View = itemView.findViewById(R.id.root)
        val addAccountView: View = itemView.findViewById(R.id.item_add_account)
        val exitView: View = itemView.findViewById(R.id.item_exit)
    }

    override fun bindData(holder: AccountListHolder) {
        // Mirrors AccountFooterItem: add account is visible below ten accounts and GONE from ten
        // upward.
        holder.addAccountView.visibility = if (mItemCount < 10) View.VISIBLE else View.GONE
        holder.addAccountView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (checkClickInterval()) {
                    mActivity?.let { activity ->
                        val navigator = AppAssembler.getService(LoginNavigator::class.java)
                        navigator.openLoginRegisterPage(activity, LoginRegisterTransmitBean("login_source_multi"), 2)
                    }
                }
            }
        })
        holder.exitView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Returning here also skips Kind2.onExitAccount when no activity is held.
                if (mActivity == null) return
                Kind2.onExitAccount()
                val user = AppAssembler.getService(UserRouter::class.java).currentUser()
                mActivity?.let { activity ->
                    if (activity is BaseActivity && user != null && !user.isBindPhone) {
                        val listener: DialogInterface.OnClickListener = BindPhoneDialogListener(activity)
                        val dialog = TextStyleHelper.createBindPhoneDialog(activity, listener)
                        activity.showDialog(dialog)
                    } else {
                        TextStyleHelper.exitAccount(activity, 1)
                    }
                }
            }
        })
    }

    override fun getLayoutRes(): Int = R.layout.layout_multi_account_list_footer

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<AccountListHolder> {
        return object : CementAdapter.IViewHolderCreator<AccountListHolder> {
            override fun create(view: View) : AccountListHolder = AccountListHolder(view)
        }
    }
}
