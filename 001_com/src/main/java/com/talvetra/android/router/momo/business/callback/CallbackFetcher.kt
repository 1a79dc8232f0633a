/*
 * Contract for fetching by id and delivering the resulting string through a callback rather than a
 * return value.
 */
package com.talvetra.android.router.momo.business.callback

interface CallbackFetcher {

    fun fetchWithCallback(id: String, c: (String) -> Unit)

}
