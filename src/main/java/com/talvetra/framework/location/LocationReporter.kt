/*
 * Sends one location update as a form POST from a background task. The call returns at once, and
 * failures are only logged.
 */
package com.talvetra.framework.location

import com.cosmos.mdlog.MDLog
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.protocol.http.base.BaseHttpApi

/** Reports the device's location to the server, off the caller's thread. */
object LocationReporter {
    @JvmStatic
    fun report(from: String, lat: Double, lng: Double, accuracy: Float, isCorrected: Boolean, locationType: Int) {
        // Values become text before the hand-off: for example, isCorrected true is sent as "1" and
        // lat 31.5 as "31.5".
        val params = hashMapOf(
            "from" to from, "lat" to lat.toString(), "lng" to lng.toString(), "acc" to accuracy.toString(),
            "corrected" to if (isCorrected) "1" else "0", "loctype" to locationType.toString()
        )
        TaskExecutor.execute(2, Runnable {
            try {
                BaseHttpApi.doPost("https://api.talvetra.com/v1/user/location/update", params)
            } catch (e: Exception) {
                MDLog.printErrStackTrace("LocationReporter", e)
            }
        })
    }
}
