/*
 * Wraps a result code and message; a code of zero counts as success.
 */
package com.talvetra.android.websocket.base

data class AuthResult(private val ec: Int, private val em: String) {

    fun isSuccess(): Boolean {
        return ec == 0
    }

    fun getCode(): Int {
        return ec
    }

    fun getMessage(): String {
        return em
    }
}
