/*
 * Inputs for setPwd: a type string, the new password and a session.
 */
package com.talvetra.android.mvvm.luaview.domain.repository

data class SetPwdParams(val type: String, val newPwd: String, val userSession: String)
