/*
 * Carries the session and logout type that LogoutUseCase hands to LoginApi.logoutMomo.
 */
package com.talvetra.android.login.logout

data class LogoutParams(val session : String?, val logoutType : Int)
