package com.talvetra.android.module.specific.data.util

/** The value, or 0 for none. */
fun safeInt(value: Int?): Int = value ?: 0
