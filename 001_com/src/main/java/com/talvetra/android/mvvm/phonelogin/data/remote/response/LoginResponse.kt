/*
 * Adds nothing to BaseLoginResponse and gives the phone-login reply its own type.
 */
package com.talvetra.android.mvvm.phonelogin.data.remote.response

import com.talvetra.android.mvvm.base.data.api.response.BaseLoginResponse

class LoginResponse: BaseLoginResponse() {
}
