/*
 * Declares no members; its implementation adds coroutine-based user insertion.
 */
package com.talvetra.android.router.momo.business

interface SessionUserRouter {
}
