/*
 * Base for helpers that run login requests from Lua and show progress on the hosting screen. The
 * context is kept as the activity only when it is a BaseActivity. The loading dialog and the
 * lifecycle registration both go through that activity and do nothing without it.
 * showLoadingDialog stores the dialog and its text, so a repeated call with the same text is
 * skipped while that dialog is still showing. hideLoadingDialog closes the dialog through the
 * activity.
 */
package com.talvetra.android.mvvm.luaview.utils

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talvetra.framework.base.BaseActivity
import com.talvetra.mgs.sdk.utils.LogUtils
import com.talvetra.momo.android.view.dialog.LoadingDialog

abstract class BaseLoginRequestLuaBridgeHelper(open val context: Context) : DefaultLifecycleObserver {
    private var dialog: Dialog? = null
    private var message: String? = null

    open var activity: BaseActivity? = null

    init {
        (context as? BaseActivity)?.apply { this@BaseLoginRequestLuaBridgeHelper.activity = this }
    }

    protected fun showLoadingDialog(message: String?) {
        // 已经显示相同文案的loading
        if (this.dialog?.isShowing == true && this.message == message) {
            return
        }
        this.message = message
        activity?.apply {
            LoadingDialog(this, message).apply {
                setCancelable(false)
                this@BaseLoginRequestLuaBridgeHelper.dialog = this
            }.also {
                showDialog(it)
            }
        }
    }

    protected fun registerLifecycleObserver() {
        // Subclasses call this to receive the lifecycle callbacks below, which only write debug
        // logs.
        activity?.lifecycle?.addObserver(this)
    }

    protected fun hideLoadingDialog() {
        activity?.closeDialog()
    }

    override fun onResume(owner: LifecycleOwner) {
        LogUtils.d("Test", "onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        LogUtils.d("Test", "onPause")
    }

    override fun onCreate(owner: LifecycleOwner) {
        LogUtils.d("Test", "onCreate")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.d("Test", "onDestroy")
    }
}
