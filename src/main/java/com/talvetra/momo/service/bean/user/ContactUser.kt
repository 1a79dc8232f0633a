package com.talvetra.momo.service.bean.user

/** A friend in the contact list: id and the name shown. */
class ContactUser(val momoid: String?, private val displayName: String?) {
    fun getDisplayName(): String? = displayName
}
