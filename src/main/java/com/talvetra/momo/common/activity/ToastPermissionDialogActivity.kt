package com.talvetra.momo.common.activity

import android.app.Activity

/**
 * Asks for the toast (notification) permission.
 */
class ToastPermissionDialogActivity : Activity()
