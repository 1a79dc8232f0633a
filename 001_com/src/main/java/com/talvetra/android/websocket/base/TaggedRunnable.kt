/*
 * Declares a Runnable that carries a fixed string tag for callers.
 */
package com.talvetra.android.websocket.base

abstract class TaggedRunnable(val tag: String) : Runnable
