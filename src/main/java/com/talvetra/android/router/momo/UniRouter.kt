/*
 * Declares only read-only properties and calls; the message key names and user fields are whatever
 * the implementation returns.
 */
package com.talvetra.android.router.momo

import android.content.Context

/** What the universe module asks of the app: its user, chat pages, bubbles, media and the message keys. */
interface UniRouter {
    val actionName: String
    val stypeKey: String
    val msgIdKey: String
    val remoteUserIdKey: String
    val msgSuccessKey: String
    val msgFailedKey: String
    val msgSendingKey: String
    val msgReadedKey: String
    val msgDistanceKey: String
    val messageArrayKey: String
    val messageIdKey: String
    val remoteUserIdAltKey: String
    /**
     * The user's id, nickname and avatar may be null, unlike the key names above.
     */
    val uniUid: String?
    val uniNickName: String?
    val uniAvatar: String?

    fun compressImage(srcPath: String, destFileName: String, maxWidth: Int, maxSize: Int, context: Context?): String?
    fun openVideoRecordAndEdit(context: Context, requestCode: Int)
    /**
     * This is a Kotlin function type, so Java callers pass a Function1 that returns Unit.
     */
    fun updateUniUser(callBack: (Boolean) -> Unit)
    fun finishChatsExcept(remoteId: String): Boolean
    fun updateMainBubble()
    fun resetMessageTab()
    fun resetFeedTab()
    fun isUniFmBusy(): Boolean
}
