package com.talvetra.momo.contact.bean

import com.talvetra.momo.service.bean.user.ContactUser

/** One group of the friend list, as the friend list API sends it. */
class FriendGroup {
    var name: String? = null
    var userList: List<ContactUser> = emptyList()
}
