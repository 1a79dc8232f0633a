/*
 * handleLoginError recreates the activity for this instead of reporting it.
 */
package com.talvetra.android.mvvm.common.exception

class AccountManagerLoginException(msg: String) : LoginModuleException(msg)
