/*
 * Empty marker interface with no members; it only tags the types that implement it.
 */
package com.talvetra.android.router.momo.business.greet

interface GreetMarker
