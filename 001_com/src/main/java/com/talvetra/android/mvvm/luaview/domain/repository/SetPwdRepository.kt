/*
 * A single password-setting call that reports its outcome as a Boolean.
 */
package com.talvetra.android.mvvm.luaview.domain.repository

interface SetPwdRepository {

    fun setPwd(setPwdParams: SetPwdParams): Boolean
}
