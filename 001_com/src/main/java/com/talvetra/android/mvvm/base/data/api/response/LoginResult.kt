/*
 * Holds the momo id and validity flag that login fills in.
 */
package com.talvetra.android.mvvm.base.data.api.response

import com.talvetra.android.mm.kobalt.data.KobaltResponse

class LoginResult : KobaltResponse {
    var momoId: String = ""
    var isValid: Boolean = false
}
