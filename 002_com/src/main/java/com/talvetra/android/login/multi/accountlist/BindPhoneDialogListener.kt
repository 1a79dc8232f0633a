/*
 * Dialog click handler that exits the account with argument 1 whichever button was pressed, since
 * which is ignored.
 */
package com.talvetra.android.login.multi.accountlist

import android.app.Activity
import android.content.DialogInterface
import com.talvetra.android.login.utils.TextStyleHelper

internal class BindPhoneDialogListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        TextStyleHelper.exitAccount(activity, 1)
    }
}
