/*
 * Login reply type whose fields and parsing all come from BaseLoginResponse.
 */
package com.talvetra.android.mvvm.quicklogin.data.api.response

import com.talvetra.android.mvvm.base.data.api.response.BaseLoginResponse

class LoginResponse : BaseLoginResponse()
