package com.talvetra.momo.service.bean

/** A user as the IM knows them. */
interface IMUser {
    val momoid: String?
}
