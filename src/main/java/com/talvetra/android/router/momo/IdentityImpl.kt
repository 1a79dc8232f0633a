/*
 * Every identity gets the app's files directory as its storage.
 */
package com.talvetra.android.router.momo

import com.talvetra.mmutil.app.AppContext
import java.io.File

class IdentityImpl : Identity {
    override fun getStorageDir(): File = AppContext.getContext().filesDir
}
