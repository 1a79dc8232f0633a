/*
 * Declares an empty object: one shared instance with no members.
 */
package com.talvetra.android.router.momo.business

object RouterSingleton
