/*
 * Exposes one fixed string key through a singleton object.
 */
package com.talvetra.android

object LoginKeyHolder {
    val loginKey = "login_key_has_user_login_before"
}
