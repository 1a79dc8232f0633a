package com.talvetra.android.router.momo

import java.io.File

/**
 * The current identity's own storage.
 */
interface Identity {
    fun getStorageDir(): File
}
