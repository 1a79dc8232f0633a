/*
 * Holds the mutable authentication outcome: a success flag and the bar value recorded with it.
 * Both change through setters, and equals and hashCode depend on both. An instance kept in a
 * hash-based set or used as a map key must therefore not be changed while stored there.
 */
package com.talvetra.android.websocket.config

class AuthState(
        private var isAuthSuccess: Boolean,

        private var authSuccessBar: String?

) {

    fun setAuthBar(authBar: String?) {
        this.authSuccessBar = authBar
    }

    fun setAuthSuccess(isAuthSuccess: Boolean) {
        this.isAuthSuccess = isAuthSuccess
    }

    fun isAuthSuccess() = isAuthSuccess

    fun getAuthSuccessBar() = authSuccessBar

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is AuthState) return false

        if (this.isAuthSuccess != other.isAuthSuccess) return false
        if (this.authSuccessBar != other.authSuccessBar) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag seeds the hash as 1 or 0, then the bar's hash is folded in with the 31
        // multiplier. A null bar counts as 0.
        var result = if (isAuthSuccess) 1 else 0
        result = 31 * result + (authSuccessBar?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "AuthState(isAuthSuccess=$isAuthSuccess, authSuccessBar=$authSuccessBar)"
    }

}
