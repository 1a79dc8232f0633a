/*
 * Copies the login result's momo id and validity flag unchanged into MultiLoginModel.
 */
package com.talvetra.android.mvvm.base.data.api.mapper

import com.talvetra.android.mvvm.base.data.api.response.LoginResult
import com.talvetra.android.mvvm.base.domain.model.MultiLoginModel

fun LoginResult.toLoginModel(): MultiLoginModel = MultiLoginModel(this.momoId, this.isValid)
