/*
 * Minimal non-null user view: image id, name and sign.
 */
package com.talvetra.android.router.momo.a

public interface UserBrief {
    val loadImageId: String
    val name: String
    val sign: String
}
