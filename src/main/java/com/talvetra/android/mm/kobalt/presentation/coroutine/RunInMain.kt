package com.talvetra.android.mm.kobalt.presentation.coroutine

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Runs block on the main thread, waiting for it when called from another thread. */
fun <T> runInMain(block: () -> T): T =
    if (Looper.myLooper() == Looper.getMainLooper()) block() else runBlocking(Dispatchers.Main) { block() }
