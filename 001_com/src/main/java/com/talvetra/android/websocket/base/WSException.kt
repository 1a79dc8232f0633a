/*
 * Failure carrying a numeric code and message, which BaseChannel passes to its handler's close
 * callback.
 */
package com.talvetra.android.websocket.base

class WSException(val code: Int, val msg: String?,  val exception: Throwable) : Exception(msg, exception)
