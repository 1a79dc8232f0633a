/*
 * Declares ExtraRouter, an interface with no members to implement.
 */
package com.talvetra.android.router.momo

interface ExtraRouter {
}
