/*
 * Read-only user tag: background and text colors as strings, plus name and type.
 */
package com.talvetra.android.router.momo.a

public interface UserTag {
    val bgColor: String
    val name: String
    val textColor: String
    val type: String
}
