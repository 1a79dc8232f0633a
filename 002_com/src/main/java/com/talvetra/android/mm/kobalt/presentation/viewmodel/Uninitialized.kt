package com.talvetra.android.mm.kobalt.presentation.viewmodel

object Uninitialized : Async<Nothing>(false, false) {

    // Every instance is equal to every other one.
    override fun equals(other: Any?): Boolean = other is Uninitialized

    /**
     * Constant hash, so all equal instances share one hash code.
     */
    override fun hashCode(): Int = 2001303836
}
