/*
 * Specializes the shared Callback type to deliver PayResult values.
 */
package com.talvetra.android.router.pay

import com.talvetra.android.common.callback.Callback
import com.talvetra.android.router.pay.model.PayResult

interface PayResultCallback : Callback<PayResult>
