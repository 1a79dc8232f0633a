/*
 * Exposes one-tap phone login state to Lua. It covers whether to show quick login, two switches
 * read from OneKeyLoginConfig, the SDK source and the value from getNumberMask, plus a call that
 * triggers preFetchNumber. Each method passes straight through to QuickLoginHelper or
 * OneKeyLoginConfig and keeps no state.
 */
package com.talvetra.android.mvvm.luaview.lt;

import com.talvetra.android.mvvm.common.utils.OneKeyLoginConfig;
import com.talvetra.android.mvvm.common.utils.QuickLoginHelper;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;

@LuaClass(isStatic = true)
public class LTQuickLoginManager {

    @LuaBridge
    public static boolean shouldShowQuickLogin() {
        return QuickLoginHelper.getInstance().shouldShowQuickLogin();
    }

    @LuaBridge
    public static boolean isOpenQuickPhoneLogin() {
        return OneKeyLoginConfig.Companion.isOpenQuickPhoneLogin();
    }

    @LuaBridge
    public static boolean isInitRefresh() {
        // The Lua name isInitRefresh reads isOpenInitCheckQuickLogin, not a method with a matching
        // name.
        return OneKeyLoginConfig.Companion.isOpenInitCheckQuickLogin();
    }

    @LuaBridge
    public static void cosmosGetPhoneNumber() {
        QuickLoginHelper.getInstance().preFetchNumber();
    }

    @LuaBridge
    public static String getSdkSource() {
        return QuickLoginHelper.getInstance().getSdkSource();
    }

    @LuaBridge
    public static String getPhoneNumber() {
        return QuickLoginHelper.getNumberMask();
    }
}
