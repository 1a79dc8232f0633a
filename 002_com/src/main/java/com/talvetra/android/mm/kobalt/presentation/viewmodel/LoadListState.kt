/*
 * Immutable view state of a loading flag and a message, updated through copy.
 */
package com.talvetra.android.mm.kobalt.presentation.viewmodel

data class LoadListState(
        val loading: Boolean = false,
        val msg: String = ""
) : ViewState
