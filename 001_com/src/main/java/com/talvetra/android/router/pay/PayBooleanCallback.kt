/*
 * Specializes the shared Callback type to Boolean results for pay code.
 */
package com.talvetra.android.router.pay

import com.talvetra.android.common.callback.Callback

interface PayBooleanCallback : Callback<Boolean>
