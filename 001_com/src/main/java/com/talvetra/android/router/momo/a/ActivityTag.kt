/*
 * Read-only contract for an activity tag's action and icon strings.
 */
package com.talvetra.android.router.momo.a

public interface ActivityTag {
    fun action(): String
    fun icon(): String
}
