package com.talvetra.momo.messages.task

/** Work on the message store, run by MessageManager one after another. */
interface MessageTask {
    fun innerRun()
}
