/*
 * A LoginModuleException whose message is always the empty string.
 */
package com.talvetra.android.mvvm.common.exception

class NoParamException : LoginModuleException("")
