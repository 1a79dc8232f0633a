package com.talvetra.momo.businessmodel.user

import com.talvetra.momo.service.bean.User
import com.talvetra.momo.service.user.UserService

/** The signed-in user's relations to others, from the user store. */
class UserRelationModel {
    /** The stored user with their relation, or null for a user not stored. */
    fun findRelation(momoid: String?): User? = UserService.getInstance().get(momoid)
}
