/*
 * Gives this file a private getter returning LoginLuaState's verifySdkTokenRequest property
 * reference.
 */
package com.talvetra.android.mvvm.luaview.utils

import com.talvetra.android.mvvm.luaview.viewmodel.LoginLuaState

private val verifySdkTokenRequest
    get() = LoginLuaState::verifySdkTokenRequest
