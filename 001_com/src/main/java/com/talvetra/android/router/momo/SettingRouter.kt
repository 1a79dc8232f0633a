/*
 * Declares timestamp updates, one plain and one that also takes a nullable tag.
 */
package com.talvetra.android.router.momo

interface SettingRouter {
    fun updateTimestamp(timestamp: Long)
    fun updateTimestampWithTag(timestamp: Long, tag: String?)
}
