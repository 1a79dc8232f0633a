/*
 * Gson model for the bind-phone data object; only showBind is readable outside, and the mapper
 * treats exactly 1 as showing the card. Fields absent from the JSON keep their defaults, so
 * showBind falls back to 0.
 */
package com.talvetra.android.mvvm.base.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talvetra.android.mm.kobalt.data.KobaltResponse

class RequestBindPhoneResponse : KobaltResponse {

    @SerializedName("data")
    @Expose
    private var data: DataBean? = null
    @SerializedName("bindSource")
    @Expose
    private var bindSource: String? = null
    @SerializedName("cardTheme")
    @Expose
    private var cardTheme: Int = 0
    @SerializedName("showBind")
    @Expose
    var showBind: Int = 0
        private set

    class DataBean {

        @SerializedName("postgoto")
        @Expose
        private var postGoto: String? = null
    }
}
