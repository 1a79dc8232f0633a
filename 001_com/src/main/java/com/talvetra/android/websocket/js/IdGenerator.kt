/*
 * Makes ids from a random seven-character prefix and a dash, chosen once when the object is
 * initialized, followed by a counter. nextId therefore returns the prefix with 0 appended, then
 * with 1, and so on.
 */
package com.talvetra.android.websocket.js

import java.util.Random

object IdGenerator {
    private val random = Random()
    private const val alphabet = "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    private val alphabetCharArray = alphabet.toCharArray()
    /**
     * Must stay below random and alphabetCharArray, because its initializer calls randomString,
     * which reads both.
     */
    private val prefix = randomString(7) + "-"
    private var counter: Long = 0
    val instance: IdGenerator get() = this

    @JvmStatic
    fun randomString(length: Int): String? {
        var length = length
        if (length < 1) {
            return null
        }
        val chars = CharArray(length)
        while (length-- > 0) {
            chars[length] = alphabetCharArray[random.nextInt(alphabetCharArray.size)]
        }
        return String(chars)
    }

    @Synchronized
    fun nextId(): String {
        return prefix + counter++
    }
}
