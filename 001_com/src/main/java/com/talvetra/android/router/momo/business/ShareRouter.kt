/*
 * Declares sharing hooks: opening a share by id, sharing with a ShareInfo, and attaching a tagged
 * click listener to a view.
 */
package com.talvetra.android.router.momo.business

import android.content.Context
import android.view.View

interface ShareRouter {

	fun openShare(context: Context, shareId: String)

	fun shareWithInfo(context: Context, remoteId: String?, shareInfo: ShareInfo, tag: String?)

	fun bindClickAction(viewRef: View, listener: (View ) -> Unit, tag: String?)
}
