package com.talvetra.momo.eventbus

/** An EventBus event with a name and a text. */
class SimpleEvent(val name: String, val data: String)
