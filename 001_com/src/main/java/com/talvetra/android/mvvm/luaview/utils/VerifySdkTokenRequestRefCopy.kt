/*
 * Declares a file-private getter yielding LoginLuaState's verifySdkTokenRequest property
 * reference.
 */
package com.talvetra.android.mvvm.luaview.utils

import com.talvetra.android.mvvm.luaview.viewmodel.LoginLuaState

private val verifySdkTokenRequest
    get() = LoginLuaState::verifySdkTokenRequest
