/*
 * Specializes the shared Callback type to deliver PayStatusInfo values.
 */
package com.talvetra.android.router.pay

import com.talvetra.android.common.callback.Callback
import com.talvetra.android.router.pay.model.PayStatusInfo

interface PayModelCallback : Callback<PayStatusInfo>
