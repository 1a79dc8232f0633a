/*
 * Read-only bundle of connection parameters: user id, room, token, bar type, role, a stand-channel
 * flag, web and client user agents, and the socket settings held in WebSocketConfig. It only
 * stores and exposes values and does no validation, so nullable fields stay null if passed as
 * null. Equality, hash code and the text form all cover the nine fields. Two configs are equal
 * only when their nested WebSocketConfig objects are equal as well.
 */
package com.talvetra.android.websocket.config

class WebConnectConfig(
        private val momoid: String?,   // 用户id，可选
        private val roomid: String?,
        private val token: String?, // 连接密钥，可选
        private val barType: String?,
        private val role: Int,     // 角色类型
        private val standChannel: Boolean,
        private val webUa: String?,
        private val clientUa: String?,
        private val socketConfig: WebSocketConfig
) {

    fun getMomoid() = momoid

    fun getRoomId() = roomid

    fun getToken() = token

    fun getBarType() = barType

    fun getRole() = role

    fun isStandChannel() = standChannel

    fun getWebUa() = webUa

    fun getClientUa() = clientUa

    fun getSocketConfig() = socketConfig

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is WebConnectConfig) return false

        if (this.momoid != other.momoid) return false
        if (this.roomid != other.roomid) return false
        if (this.token != other.token) return false
        if (this.barType != other.barType) return false
        if (this.role != other.role) return false
        if (this.standChannel != other.standChannel) return false
        if (this.webUa != other.webUa) return false
        if (this.clientUa != other.clientUa) return false
        // Delegates to WebSocketConfig.equals, which compares the clamped interval and timeout
        // values rather than the raw constructor arguments. So two configs can be equal even
        // though they were built from different raw numbers.
        if (this.socketConfig != other.socketConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = momoid?.hashCode() ?: 0
        result = 31 * result + (roomid?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (barType?.hashCode() ?: 0)
        // role is an Int, so it is added as is rather than through hashCode. The standChannel flag
        // adds 1 or 0, like the other flags.
        result = 31 * result + role
        result = 31 * result + (if (standChannel) 1 else 0)
        result = 31 * result + (webUa?.hashCode() ?: 0)
        result = 31 * result + (clientUa?.hashCode() ?: 0)
        result = 31 * result + socketConfig.hashCode()

        return result
    }

    override fun toString(): String {
        return "WebConnectConfig(momoid=$momoid, roomid=$roomid, token=$token, barType=$barType, role=$role, standChannel=$standChannel, webUa=$webUa, clientUa=$clientUa, socketConfig=$socketConfig)"
    }
}
