package com.talvetra.momo.action

/** The outcome of an action, handed to its ActionListener. */
class ActionResult
