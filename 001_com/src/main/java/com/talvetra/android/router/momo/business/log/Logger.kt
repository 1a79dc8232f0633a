/*
 * Declares logging by tag, for either a message string or an exception.
 */
package com.talvetra.android.router.momo.business.log

/**
 * 日志
 */
interface Logger {

    fun log(tag: String, msg: String)

    fun log(tag: String, e: Exception)

}
