/*
 * Keeps one mmuid in process-wide object state, filled by loadMmuid; until it is set, getMmuid
 * returns an empty string.
 */
package com.talvetra.android.mvvm.luaview.utils

import com.cosmos.mdlog.MDLog
import com.talvetra.momo.util.mmuid.MmuidUtils

object LoginMMUIDHelper {
    private var initialized = false
    private var mmuid: String? = null

    fun getMmuid(): String {
        return mmuid ?: ""
    }

    fun setMmuid(mmuid: String?) {
        this.mmuid = mmuid
    }

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    suspend fun loadMmuid() {
        // Fetch the value, store it and log it, then reset the initialized flag.
        setMmuid(MmuidUtils.getMmuid())
        MDLog.i("LoginMMUIDHelper", getMmuid())
        setInitialized(false)
    }
}
