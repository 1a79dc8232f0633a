/*
 * Implements Dispatcher as an empty class that adds no behavior.
 */
package com.talvetra.android.router.momo.business.dispatcher

class DispatcherImpl : Dispatcher
