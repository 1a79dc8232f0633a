/*
 * Inputs for thirdChangePwd, passed in the order the fields are declared.
 */
package com.talvetra.android.mvvm.luaview.domain.repository

internal data class ThirdChangePwdParams(val type: Int, val password: String, val thirdId: String, val session: String)
