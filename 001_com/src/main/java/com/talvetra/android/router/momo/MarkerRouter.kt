/*
 * Declares MarkerRouter, an interface with no members of its own.
 */
package com.talvetra.android.router.momo

interface MarkerRouter {
}
