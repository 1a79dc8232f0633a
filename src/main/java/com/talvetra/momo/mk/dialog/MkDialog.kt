package com.talvetra.momo.mk.dialog

import android.app.Dialog
import android.content.Context

/**
 * A dialog that shows a mini-app (MK) page; bridge is that page's bridge to the app.
 */
class MkDialog(context: Context, val bridge: Any?) : Dialog(context)
