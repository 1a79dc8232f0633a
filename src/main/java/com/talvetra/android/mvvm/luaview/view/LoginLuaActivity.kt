package com.talvetra.android.mvvm.luaview.view

import com.talvetra.momo.luaview.LuaViewActivity

/** The Lua-hosted login page (account, phone and quick login). */
class LoginLuaActivity : LuaViewActivity()
