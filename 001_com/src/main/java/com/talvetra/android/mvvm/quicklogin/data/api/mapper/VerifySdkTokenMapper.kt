/*
 * Maps the token-verify reply to the domain model: a missing data object or field becomes an empty
 * string, and ec passes through.
 */
package com.talvetra.android.mvvm.quicklogin.data.api.mapper

import com.talvetra.android.mvvm.quicklogin.data.api.response.VerifySdkTokenResponse
import com.talvetra.android.mvvm.quicklogin.domain.model.VerifySdkTokenModel

fun VerifySdkTokenResponse.toModel(): VerifySdkTokenModel {
    return VerifySdkTokenModel(
        quickLoginToken = this.data?.quickLoginToken ?: "",
        momoId = this.data?.momoId ?: "",
        ec = this.ec
    )
}
