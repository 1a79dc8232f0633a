/*
 * Declares ServiceMarker, an empty interface with nothing to implement.
 */
package com.talvetra.android.router.momo

interface ServiceMarker {}
