/*
 * Read-only authentication data; status and authType are nullable, the strings are not.
 */
package com.talvetra.android.router.momo.a

public interface RealAuth {
    val status: Int?
    val realName: String
    val idNumber: String
    val authIcon: String
    val authType: Int?
}
