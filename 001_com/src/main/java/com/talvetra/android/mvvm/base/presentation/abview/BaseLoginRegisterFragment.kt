/*
 * Base fragment for login and register screens that tracks whether it is between onResume and
 * onPause, and on destroy closes any dialog and runs the release hook before super.
 */
package com.talvetra.android.mvvm.base.presentation.abview

import android.view.View
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModelOwner as InvalidatableViewModel
import com.talvetra.framework.base.BaseFragment
import com.talvetra.framework.base.BaseReceiver

abstract class BaseLoginRegisterFragment : BaseFragment(), View.OnClickListener, InvalidatableViewModel, BaseReceiver.ReceiveListener {

    private var resumed = false

    companion object {
    }

    override fun onClick(v: View?) {
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * Hook for subclasses, called from onDestroy after closeDialog.
     */
    protected open fun release() {
    }

    override fun onDestroy() {
        closeDialog()
        release()
        super.onDestroy()
    }
}
