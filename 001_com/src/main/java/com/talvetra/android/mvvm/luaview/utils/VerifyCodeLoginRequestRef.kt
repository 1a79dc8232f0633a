/*
 * Gives this file a private getter returning LoginLuaState's verifyCodeLoginRequest property
 * reference.
 */
package com.talvetra.android.mvvm.luaview.utils

import com.talvetra.android.mvvm.luaview.viewmodel.LoginLuaState

private val verifyCodeLoginRequest
    get() = LoginLuaState::verifyCodeLoginRequest
