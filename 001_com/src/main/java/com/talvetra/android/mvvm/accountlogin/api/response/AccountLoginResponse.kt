/*
 * Account login reuses BaseLoginResponse unchanged and adds no fields of its own.
 */
package com.talvetra.android.mvvm.accountlogin.api.response

import com.talvetra.android.mvvm.base.data.api.response.BaseLoginResponse

class AccountLoginResponse : BaseLoginResponse()
