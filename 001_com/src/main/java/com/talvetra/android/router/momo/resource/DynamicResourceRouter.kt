/*
 * Defines the resource-module contract. It has business categories keyed by string and a
 * four-event progress Callback with a do-nothing default. It also has calls to check readiness,
 * download named resources and look up cached or resource files.
 */
package com.talvetra.android.router.momo.resource

import java.io.File

interface DynamicResourceRouter {


    /**
     * Each constant carries the string value that is passed on, which can differ from its name:
     * PINCH_FACE maps to pinchface.
     */
    enum class BusinessType(val value: String) {
        PHOTO("photo"),
        LIVE("live"),
        KLIAO("kliao"),
        GVIDEO("gvideo"),
        GAME("game"),
        VCHAT("vchat"),
        ANIMOJI("animoji"),
        ATTRACT_GUIDE("attract_guide"),
        PINCH_FACE("pinchface"),
        QR_CODE("qr_code"),
        ALI_YUN("ali_yun")
    }

    interface Callback {
        fun onSuccess()

        fun onProcessDialogClose()

        fun onProcess(percent: Int, speed: Double)

        fun onFailed(errorMsg: String?)

    }

    /**
     * The bodies are empty, so a caller can subclass this and override only the events it needs.
     */
    open class DefaultCallback : DynamicResourceRouter.Callback {
        override fun onSuccess() {
        }

        override fun onProcessDialogClose() {
        }

        override fun onProcess(percent: Int, speed: Double) {
        }

        override fun onFailed(errorMsg: String?) {
        }

    }

    fun isReady(vararg dynamicArray: String?): Boolean

    fun download(force: Boolean, showProcess: Boolean, callback: Callback?, vararg dynamicArray: String?)

    fun getCachedFile(fileName: String): File?

    fun getResourceFile(fileName: String): File?
}
