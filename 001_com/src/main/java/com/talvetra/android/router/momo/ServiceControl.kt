/*
 * Declares stop and start calls for a service.
 */
package com.talvetra.android.router.momo

interface ServiceControl {

    fun stop()

    fun start()
}
