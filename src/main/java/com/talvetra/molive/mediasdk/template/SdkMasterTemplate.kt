package com.talvetra.molive.mediasdk.template

import com.talvetra.molive.livesdk.chain.ChainGroup
import com.talvetra.molive.livesdk.chain.error.TaskChainException
import com.talvetra.molive.livesdk.config.LiveConfig
import com.talvetra.molive.media.sdk.MediaCore
import com.talvetra.molive.mediasdk.wrapper.Publisher

/**
 * The anchor's media template: started, it runs the push chain its callback makes on the room's
 * publisher over its chain data; it tells its observers the chain's events and data, and its
 * callback the errors. Built by TemplateBuilder.
 */
class SdkMasterTemplate<D>(private val data: D) {
    private var callback: MasterTemplateCallback<D>? = null
    private var config: LiveConfig? = null
    private var publisher: Publisher? = null
    private var chain: ChainGroup<D>? = null
    private val dataObservers = ArrayList<TemplateDataObserver<D>>()
    private val eventObservers = ArrayList<TemplateEventObserver>()
    var enabled = false
        private set
    var running = false
        private set

    fun setCallback(callback: MasterTemplateCallback<D>): SdkMasterTemplate<D> {
        this.callback = callback
        return this
    }

    fun bind(config: LiveConfig?, publisher: Publisher?) {
        this.config = config
        this.publisher = publisher
    }

    fun getConfig(): LiveConfig? = config

    fun getPublisher(): MediaCore? = publisher

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun addDataObserver(observer: TemplateDataObserver<D>) {
        dataObservers.add(observer)
    }

    fun addEventObserver(observer: TemplateEventObserver) {
        eventObservers.add(observer)
    }

    fun start() {
        val callback = callback ?: return
        val publisher = publisher ?: return
        if (running || !callback.onVerify(this)) return
        running = true
        chain = callback.createPushChain(this, data, publisher, true).also { it.start(this) }
    }

    /** Ends the push. */
    fun stop() {
        if (!running) return
        running = false
        chain?.stop()
        publisher?.stopPublish()
        notifyEvent("stop")
    }

    /** The room asks the template to stop (reason, code): the callback ends the room's feature first. */
    fun stop(reason: Int, code: Int) {
        callback?.onStop(this)
        stop()
    }

    fun release() {
        stop()
        dataObservers.clear()
        eventObservers.clear()
        callback = null
    }

    fun notifyEvent(event: String) {
        ArrayList(eventObservers).forEach { it.onTemplateEvent(event) }
    }

    fun notifyData() {
        ArrayList(dataObservers).forEach { it.onDataChanged(data) }
    }

    fun onChainDone() {
        notifyData()
        notifyEvent("pushing")
    }

    fun notifyError(errorType: ErrorType, e: TaskChainException) {
        notifyEvent("error")
        val callback = callback ?: return
        if (!callback.onError(this, errorType, e)) {
            callback.onPreStop(this)
        }
    }
}
