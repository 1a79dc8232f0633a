/*
 * Implements Marker as an empty class with no behavior of its own.
 */
package com.talvetra.android.router.momo.business.marker

class MarkerImpl : Marker
