/*
 * Shows login-error feedback on an activity and returns true when it showed something, so a caller
 * can use its own handling on false. A devices error gets a cancelable dialog, and JSON or
 * result-mismatch errors get a data-error toast. Any other throwable first goes through a network
 * check and then, if it is an HttpBaseException, has its message toasted.
 */
package com.talvetra.android.mvvm.common.exception

import android.app.Activity
import com.talvetra.android.R
import com.talvetra.framework.utils.ResourceUtils as UIUtils
import com.talvetra.http.exception.HttpBaseException
import com.talvetra.mmutil.NetUtils
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.momo.android.view.dialog.DialogUtils as MAlertDialog
import com.talvetra.momo.exception.IllegalDevicesInfo
import com.talvetra.momo.exception.ResultNotMatchException
import org.json.JSONException

object LoginDialogErrorHandler {
    fun handleLoginException(t: Throwable, activity: Activity): Boolean {
        when (t) {
            is IllegalDevicesInfo -> {
                MAlertDialog.makeSingleButton(activity, UIUtils.getString(R.string.errormsg_devices), null)
                        .apply {
                            this.setCancelable(true)
                            this.setTitle("登录验证")
                            show()
                        }
                return true
            }
            is JSONException, is ResultNotMatchException -> {
                Toaster.showById(R.string.errormsg_dataerror)
                return true
            }
            else -> {
                // The WAP test runs before the HttpBaseException test. On a mobile WAP connection
                // every remaining throwable, HTTP ones included, therefore gets the network dialog
                // instead of its own message.
                if ("mobile" == NetUtils.getNetworkType() && NetUtils.isWapNetwork()) {
                    MAlertDialog.makeSingleButton(activity, UIUtils.getString(R.string.errormsg_net_cmwap), null)
                            .apply {
                                this.setCancelable(true)
                                this.setTitle("登录验证")
                                show()
                            }
                    return true
                } else if (t is HttpBaseException) {
                    Toaster.show(t.message)
                    return true
                }
                return false
            }
        }
    }
}
