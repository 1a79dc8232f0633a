/*
 * Gson model of the token-verify reply: ec keeps -1 when the JSON omits it, and data holds the
 * nested ctoken and momoid, each null if absent.
 */
package com.talvetra.android.mvvm.quicklogin.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talvetra.android.mm.kobalt.data.KobaltResponse

class VerifySdkTokenResponse : KobaltResponse {

    @Expose
    @SerializedName("ec")
    val ec: Int = -1

    @Expose
    @SerializedName("em")
    private var em: String? = null

    @Expose
    @SerializedName("data")
    var data: Data? = null
        private set

    data class Data(
        @Expose
        @SerializedName("ctoken")
        val quickLoginToken: String? = null,
        @Expose
        @SerializedName("momoid")
        val momoId: String? = null
    )
}
