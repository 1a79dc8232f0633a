/*
 * Holds socket-level settings: the URL, ping flags, ping interval and timeout, the pong
 * expectation, the aggregation interval, the connection timeout and the check interval. The
 * constructor parameters pingInterval, aggInterval and timeout are not stored as given. Property
 * setters run from the init blocks and clamp them into allowed ranges. Getters, equals, hashCode
 * and toString all see the clamped values.
 */
package com.talvetra.android.websocket.config

class WebSocketConfig(
        private val url: String,
        private val businessPing: Boolean,      // 业务层是否需要发送Ping，false为业务层不发Ping
        private val connectPing: Boolean,
        private val autoPing: Boolean,
        pingInterval: Long,                     // 客户端向服务端发送Ping的时间间隔，限制在10s到30s之间
        private val pingTimeOut: Long,          // 客户端向服务端发送Ping的超时时间
        private val pongNeed: Boolean,          // 服务端是否会发送Pong消息，true发Pong消息，false不发Pong消息
        aggInterval: Long,                      // 消息聚合时间间隔
        timeout: Int,
        private val checkInterval: Long
) {

    /**
     * The initializer writes the raw argument straight to the backing field without the setter.
     * The init block below reassigns it so the clamp runs. For example, 5000 becomes 10000, 45000
     * becomes 30000 and 20000 stays.
     */
    private var pingInterval = pingInterval
        set(value) {
            if (value < 10000) field = 10000 else if (value > 30000) field = 30000 else field =
                    value
        }

    // 超过1000ms按1000ms算，1到99ms按100ms算
    private var aggInterval = aggInterval
        set(value) {
            // For example, 1500 becomes 1000 and 50 becomes 100. Zero and negative values fall
            // outside 1..99 and are kept as given.
            if (value > 1000) field = 1000 else if (value in 1..99) field = 100 else field = value
        }

    /**
     * Runs after the two initializers above. Assigning through the property invokes each setter,
     * which replaces the raw field value with the clamped one.
     */
    init {
        this.pingInterval = pingInterval
        this.aggInterval = aggInterval
    }

    // 小于1000ms时改用15000ms
    private var timeout: Int = timeout
        set(value) {
            // For example, 500 gives 15000, 40000 is capped to 30000 and 5000 stays.
            if (value < 1000) field = 15000 else if (value > 30000) field =
                    30000 else field = value
        }

    /**
     * This must follow timeout's declaration, so that the setter's clamping applies.
     */
    init {
        this.timeout = timeout
    }

    fun getUrl() = url

    fun isBusinessPing() = businessPing

    fun isConnectPing() = connectPing

    fun isAutoPing() = autoPing

    fun getPingInterval() = pingInterval

    /**
     * Compares clamped values. So configs built with ping intervals of 5000 and 10000 are equal
     * when everything else matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is WebSocketConfig) return false

        if (this.url != other.url) return false
        if (this.businessPing != other.businessPing) return false
        if (this.connectPing != other.connectPing) return false
        if (this.autoPing != other.autoPing) return false
        if (this.pingInterval != other.pingInterval) return false
        if (this.pingTimeOut != other.pingTimeOut) return false
        if (this.pongNeed != other.pongNeed) return false
        if (this.aggInterval != other.aggInterval) return false
        if (this.timeout != other.timeout) return false
        if (this.checkInterval != other.checkInterval) return false

        return true
    }

    /**
     * pingTimeOut is returned exactly as passed; unlike the ping interval, it has no clamp.
     */
    fun getPingTimeOut() = pingTimeOut

    fun isPongNeed() = pongNeed

    fun getAggInterval() = aggInterval

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (if (businessPing) 1 else 0)
        result = 31 * result + (if (connectPing) 1 else 0)
        result = 31 * result + (if (autoPing) 1 else 0)
        // Long values contribute through Long.hashCode, which folds the upper and lower 32 bits
        // together.
        result = 31 * result + pingInterval.hashCode()
        result = 31 * result + pingTimeOut.hashCode()
        result = 31 * result + (if (pongNeed) 1 else 0)
        result = 31 * result + aggInterval.hashCode()
        result = 31 * result + timeout.hashCode()
        result = 31 * result + checkInterval.hashCode()

        return result
    }

    fun getTimeout() = timeout

    fun getCheckInterval() = checkInterval

    override fun toString(): String {
        return "WebSocketConfig(url=$url, businessPing=$businessPing, connectPing=$connectPing, autoPing=$autoPing, pingInterval=$pingInterval, pingTimeOut=$pingTimeOut, pongNeed=$pongNeed, aggInterval=$aggInterval, timeout=$timeout, checkInterval=$checkInterval)"
    }

}
