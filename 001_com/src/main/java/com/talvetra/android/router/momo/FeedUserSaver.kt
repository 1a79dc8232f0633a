/*
 * When invoked as a function, it parses the held JSON text with UserApi and saves the result as a
 * feed user. Malformed JSON throws only at that point.
 */
package com.talvetra.android.router.momo

import com.talvetra.momo.protocol.http.UserApi
import com.talvetra.momo.service.user.UserService
import org.json.JSONObject

internal class FeedUserSaver(private val jsonStr: String) : () -> Unit {

    override fun invoke() {
        val s = UserApi.parseUserSample(JSONObject(jsonStr))
        UserService.getInstance().saveFeedUser(s)
    }

}
