package com.talvetra.momo.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {
    /** A session's time: the hour and minute today, else the day; empty when there is none. */
    @JvmStatic
    fun formatSessionTime(date: Date?): String {
        date ?: return ""
        val day = { d: Date -> Calendar.getInstance().apply { time = d }.let { it.get(Calendar.YEAR) * 400 + it.get(Calendar.DAY_OF_YEAR) } }
        val pattern = if (day(date) == day(Date())) "HH:mm" else "yyyy-MM-dd"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }
}
