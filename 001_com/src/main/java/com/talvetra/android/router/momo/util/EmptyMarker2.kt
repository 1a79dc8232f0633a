/*
 * Declares an empty interface, so implementing it places no requirements on a class.
 */
package com.talvetra.android.router.momo.util

interface EmptyMarker2
