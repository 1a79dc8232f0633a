/*
 * Relays QQ share results to an MkDialog through broadcasts on one action string.
 * handleActivityResult rebroadcasts the result Intent for request code 12, then passes the same
 * data to Tencent.handleResultData. That call's listener sends a second broadcast carrying an
 * error message, which is empty on completion. The receiver built by registerCallbackReceiver
 * picks up these broadcasts, adds a web callback for QQ results, and hands the codes and intent to
 * the caller's block. The returned receiver is what unregisterCallbackReceiver expects.
 */
package com.talvetra.android.router.fundamental

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvetra.mmutil.StringUtils
import com.talvetra.momo.mk.bridge.MkBridge
import com.talvetra.momo.mk.dialog.MkDialog
import com.talvetra.momo.util.BroadcastHelper
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class MkShareDialogBridge : ShareDialogBridge {

    override fun registerCallbackReceiver(
        mkDialog: MkDialog,
        block: (requestCode: Int, resultCode: Int, intent: Intent) -> Unit
    ): BroadcastReceiver {
        val filter = arrayOf(KEY_ACTION_CALLBACK)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Any other action is ignored, and missing codes default to -1.
                if (intent.action != KEY_ACTION_CALLBACK) return
                val requestCode = intent.getIntExtra("mk_dialog_request_code", -1)
                val resultCode = intent.getIntExtra("mk_dialog_result_code", -1)
                // Only QQ results without a web callback get one, taken from the MkBridge
                // share_panel_callback param; any other bridge type stores a null extra.
                if ("qq" == intent.getStringExtra("from_type")
                    && StringUtils.isEmpty(intent.getStringExtra("key_type_web_callback"))
                ) {
                    val bridge = mkDialog.bridge
                    val callBack = if (bridge is MkBridge) bridge.getParam("share_panel_callback") else null
                    intent.putExtra("key_type_web_callback", callBack)
                }
                block(requestCode, resultCode, intent)
            }
        }
        BroadcastHelper.registerReceiver(mkDialog.context, receiver, *filter)
        return receiver
    }

    override fun handleActivityResult(activity: Activity?, resultCode: Int, requestCode: Int, data: Intent?) {
        // 12 is the request code of the QQ share flow
        if (requestCode == 12 && data != null) {
            // The action and codes are written into the incoming data Intent itself, so
            // Tencent.handleResultData then receives it with these extras added.
            data.action = KEY_ACTION_CALLBACK
            data.putExtra("mk_dialog_request_code", requestCode)
            data.putExtra("mk_dialog_result_code", resultCode)
            BroadcastHelper.sendBroadcast(activity, data)
        }
        Tencent.handleResultData(data, object : IUiListener {
            override fun onCancel() {
                sendErrorCallback(activity, "分享取消")
            }

            override fun onError(uiError: UiError?) {
                // A null UiError and an empty message both fall back to the generic failure text.
                var errorStr = if (uiError == null) {
                    "分享失败"
                } else {
                    uiError.errorMessage
                }
                if (StringUtils.isEmpty(errorStr)) {
                    errorStr = "分享失败"
                }
                sendErrorCallback(activity, errorStr)
            }

            override fun onComplete(response: Any?) {
                // Completion goes through the same path with an empty error_msg.
                sendErrorCallback(activity, "")
            }

            override fun onWarning(p0: Int) {}
        })
    }

    override fun unregisterCallbackReceiver(context: Context?, receiver: BroadcastReceiver?) {
        BroadcastHelper.unregisterReceiver(context, receiver)
    }

    private fun sendErrorCallback(context: Context?, errorInfo: String) {
        val intent = Intent()
        intent.action = KEY_ACTION_CALLBACK
        // Every broadcast from here carries request code 12, result -1 and from_type qq, so
        // receivers take the QQ branch and add a web callback when none is set.
        intent.putExtra("mk_dialog_request_code", 12)
        intent.putExtra("mk_dialog_result_code", -1)
        intent.putExtra("from_type", "qq")
        intent.putExtra("error_msg", errorInfo)
        BroadcastHelper.sendBroadcast(context, intent)
    }

    companion object {
        private const val KEY_ACTION_CALLBACK = "com.mk.dialog.callback.action"
    }
}
