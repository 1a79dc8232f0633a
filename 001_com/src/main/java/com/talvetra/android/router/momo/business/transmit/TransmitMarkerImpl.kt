/*
 * Marker implementation with no behaviour of its own.
 */
package com.talvetra.android.router.momo.business.transmit

class TransmitMarkerImpl : TransmitMarker
