/*
 * Gives this file a private getter returning a reference to LoginLuaState's getSdkTokenFail
 * property.
 */
package com.talvetra.android.mvvm.luaview.utils

import com.talvetra.android.mvvm.luaview.viewmodel.LoginLuaState

private val getSdkTokenFail
    get() = LoginLuaState::getSdkTokenFail
