/*
 * Server reply to a register-info check, holding only a success flag.
 */
package com.talvetra.android.mvvm.register.data.api.response

import com.talvetra.android.mm.kobalt.data.KobaltResponse

class CheckRegisterResponse : KobaltResponse {

    var success: Boolean = false
}
