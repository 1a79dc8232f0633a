package com.talvetra.android.login.utils

/** Phone numbers as the server writes them: "+<area code><number>", or the area code and number apart. */
object PhoneUtils {
    private val AREA_CODES = listOf("+852", "+853", "+886", "+86", "+1", "+7", "+44", "+60", "+61", "+65", "+81", "+82")

    /** The area code a full number starts with ("" for none). */
    @JvmStatic
    fun getAreaCode(phoneNumber: String): String {
        val number = phoneNumber.trim()
        if (!number.startsWith("+")) return ""
        val separated = number.indexOfFirst { it == ' ' || it == '-' }
        return if (separated > 0) number.substring(0, separated) else AREA_CODES.firstOrNull { number.startsWith(it) } ?: ""
    }
}
