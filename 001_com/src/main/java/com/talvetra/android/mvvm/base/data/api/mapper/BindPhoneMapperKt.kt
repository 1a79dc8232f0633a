/*
 * Maps the bind-phone response to its domain model; only showBind equal to 1 yields true, any
 * other value false.
 */
package com.talvetra.android.mvvm.base.data.api.mapper

import com.talvetra.android.mvvm.base.data.api.response.RequestBindPhoneResponse
import com.talvetra.android.mvvm.base.domain.model.RequestBindPhoneModel

fun RequestBindPhoneResponse.toBindPhoneModel(): RequestBindPhoneModel  = RequestBindPhoneModel(this.showBind == 1)
