package com.talvetra.molive.mediasdk.template

/** Hears a template's chain data when its push chain has run. */
interface TemplateDataObserver<D> {
    fun onDataChanged(data: D)
}

/** Hears a template's events: a step's name, "stop" or "error". */
interface TemplateEventObserver {
    fun onTemplateEvent(event: String)
}
