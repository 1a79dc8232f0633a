/*
 * The default source matches the literal PasswordRepositoryImpl passes to its login call.
 */
package com.talvetra.android.mvvm.luaview.domain.repository

internal data class ForgetPwdParams(val source: String = "change_password")
