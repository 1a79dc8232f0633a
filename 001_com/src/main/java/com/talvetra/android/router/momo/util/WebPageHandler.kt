/*
 * Declares a web page object driven by its host activity. It receives the original and current
 * URLs along with the host's lifecycle, activity result, permission and saved-state callbacks.
 */
package com.talvetra.android.router.momo.util

import android.content.Intent
import android.os.Bundle

interface WebPageHandler {

    fun setOriginalUrl(originalUrl: String?)

    fun onPause()

    fun onDestroy()

    fun setCurrentUrl(currentUrl: String?)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onRestoreInstanceState(savedInstanceState: Bundle?)

    fun onSaveInstanceState(outState: Bundle?)

    fun onResume()

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?)
}
