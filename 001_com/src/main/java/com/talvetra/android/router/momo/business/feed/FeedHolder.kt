/*
 * Declares FeedHolder, an interface whose only member is an empty companion object.
 */
package com.talvetra.android.router.momo.business.feed

interface FeedHolder {

    companion object

}
