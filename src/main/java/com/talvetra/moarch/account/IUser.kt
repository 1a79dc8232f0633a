package com.talvetra.moarch.account

/** A user's profile as a saved account shows it. */
interface IUser {
    val displayName: String?
    val avatar: String
}
