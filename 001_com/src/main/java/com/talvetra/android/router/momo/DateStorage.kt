/*
 * Declares reading a Date by key with a default, and storing a Date by key.
 */
package com.talvetra.android.router.momo

import java.util.Date

interface DateStorage {

    fun getDate(key: String, default: Date): Date?

    fun putDate(key: String, value: Date)
}
