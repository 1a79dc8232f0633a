package com.talvetra.momo.universe.user.response

import com.talvetra.momo.universe.UniverseUserManager

/** A universe user as the API sends it. */
class UniverseUserResponse(val uid: String?, val nickName: String?, val avatar: String?)

fun UniverseUserResponse.toModel() = UniverseUserManager.UniverseUser(uid, nickName, avatar)
