/*
 * Declares the Marker interface, which has no members of its own.
 */
package com.talvetra.android.router.momo.business.marker

interface Marker
