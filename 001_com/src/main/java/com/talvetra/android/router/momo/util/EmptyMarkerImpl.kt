/*
 * Provides a concrete, memberless class that satisfies the EmptyMarker type.
 */
package com.talvetra.android.router.momo.util

class EmptyMarkerImpl : EmptyMarker
