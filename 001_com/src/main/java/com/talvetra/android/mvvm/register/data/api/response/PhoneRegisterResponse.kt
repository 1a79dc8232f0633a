/*
 * Phone registration reply, adding nothing to BaseAccountResponse's fields.
 */
package com.talvetra.android.mvvm.register.data.api.response

import com.talvetra.android.mvvm.base.data.api.response.BaseAccountResponse

class PhoneRegisterResponse : BaseAccountResponse() {}
