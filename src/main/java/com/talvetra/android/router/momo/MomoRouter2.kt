package com.talvetra.android.router.momo

/** Told when another saved account has become the current one. */
interface MomoRouter2 {
    fun onAccountChanged(userId: String)
}
