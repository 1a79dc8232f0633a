/*
 * Read-only online tag: title, subtitle, icon and a visibility flag.
 */
package com.talvetra.android.router.momo.a

public interface OnlineTag {
    val title: String
    val subtitle: String
    val icon: String
    val isVisible: Boolean
}
