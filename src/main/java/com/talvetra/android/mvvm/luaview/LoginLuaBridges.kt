/*
 * Binds the login and register pages' native wrappers to names in MLSEngine: five go in as
 * userdata and four as static bridges. The string in each call is the name Lua code uses for that
 * class.
 */
package com.talvetra.android.mvvm.luaview

import com.talvetra.android.login.ud.UDBindPhoneManager_udwrapper
import com.talvetra.android.mvvm.luaview.lt.LTAccountCacheManager_sbwrapper
import com.talvetra.android.mvvm.luaview.lt.LTLoginRegisterLog_sbwrapper
import com.talvetra.android.mvvm.luaview.lt.LTLoginTool_sbwrapper
import com.talvetra.android.mvvm.luaview.lt.LTQuickLoginManager_sbwrapper
import com.talvetra.android.mvvm.luaview.ud.UDAccountRequestManager_udwrapper
import com.talvetra.android.mvvm.luaview.ud.UDChangePasswordManager_udwrapper
import com.talvetra.android.mvvm.luaview.ud.UDDateTimePickerController_udwrapper
import com.talvetra.android.mvvm.luaview.ud.UDRegisterRequestManager_udwrapper
import com.talvetra.mls.MLSEngine

/** The login and register pages' bridges, registered with the Lua page engine under their class names. */
object LoginLuaBridges {
    @JvmStatic
    fun register() {
        // Each name string is given apart from the class reference. Renaming a wrapper class
        // leaves the Lua-visible name unchanged, while a typo in the string changes it.
        MLSEngine.registerUserdata("UDAccountRequestManager", UDAccountRequestManager_udwrapper::class.java)
        // This wrapper comes from the login.ud package, unlike the other four userdata wrappers,
        // which come from mvvm.luaview.ud.
        MLSEngine.registerUserdata("UDBindPhoneManager", UDBindPhoneManager_udwrapper::class.java)
        MLSEngine.registerUserdata("UDChangePasswordManager", UDChangePasswordManager_udwrapper::class.java)
        MLSEngine.registerUserdata("UDDateTimePickerController", UDDateTimePickerController_udwrapper::class.java)
        MLSEngine.registerUserdata("UDRegisterRequestManager", UDRegisterRequestManager_udwrapper::class.java)
        // From here the four LT wrappers go through registerStatic, not registerUserdata.
        MLSEngine.registerStatic("LTAccountCacheManager", LTAccountCacheManager_sbwrapper::class.java)
        MLSEngine.registerStatic("LTLoginTool", LTLoginTool_sbwrapper::class.java)
        MLSEngine.registerStatic("LTLoginRegisterLog", LTLoginRegisterLog_sbwrapper::class.java)
        MLSEngine.registerStatic("LTQuickLoginManager", LTQuickLoginManager_sbwrapper::class.java)
    }
}
