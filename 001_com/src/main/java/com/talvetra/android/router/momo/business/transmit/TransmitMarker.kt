/*
 * Empty marker interface; it declares no members.
 */
package com.talvetra.android.router.momo.business.transmit

interface TransmitMarker
