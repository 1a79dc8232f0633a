/*
 * Declares the Dispatcher interface, which has no members of its own.
 */
package com.talvetra.android.router.momo.business.dispatcher

interface Dispatcher
