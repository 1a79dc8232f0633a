package com.talvetra.momo.eventbus

/** An EventBus event: an action with its data (such as a user's id). */
class ActionEvent(val action: String, val data: String?)
