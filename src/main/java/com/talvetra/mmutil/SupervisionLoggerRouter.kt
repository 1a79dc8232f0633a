package com.talvetra.mmutil

/**
 * Logs the supervision acts (what the app did with personal information) with their extra pairs.
 */
interface SupervisionLoggerRouter {
    fun log(supervisionAct: SupervisionAct, extraPairs: Map<String, String?>?)

    /** An act: its action name and the id of the requirement it answers. */
    class SupervisionAct(val action: String, val requireId: String)
}
