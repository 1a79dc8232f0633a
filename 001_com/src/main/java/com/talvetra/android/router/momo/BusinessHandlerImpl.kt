/*
 * Makes BusinessHandlerImpl a GreetMarker implementation that adds no members.
 */
package com.talvetra.android.router.momo

import com.talvetra.android.router.momo.business.greet.GreetMarker

class BusinessHandlerImpl : GreetMarker{}
