package com.talvetra.android.router.momo.util

/**
 * StatisticsLoggerImpl implements this by passing the string to DMLogger.
 */
interface Listener {

    fun onResult(retStr:String)


}
