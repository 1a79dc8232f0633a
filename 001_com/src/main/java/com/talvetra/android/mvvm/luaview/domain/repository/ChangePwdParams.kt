/*
 * Inputs for PasswordRepository.changePwd: the old password, the new password and a token.
 */
package com.talvetra.android.mvvm.luaview.domain.repository

internal data class ChangePwdParams(val oldPwd: String, val newPwd: String, val token: String)
