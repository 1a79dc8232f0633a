/*
 * Dismisses the loading dialog if one was given; null is ignored.
 */
package com.talvetra.android.mvvm.common.utils

import com.talvetra.momo.android.view.dialog.LoadingDialog

internal fun releaseTask(dialog: LoadingDialog?) {
    dialog?.dismiss()
}
