/*
 * Declares FeedMarker, an interface with no members of its own.
 */
package com.talvetra.android.router.momo.business.feed

interface FeedMarker {
}
