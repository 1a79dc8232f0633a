/*
 * Runs one shared WebSocket connection that authenticates after it opens, keeps itself alive with
 * pings, and registers or unregisters bar types for the channels bound to it. onOpen sends the
 * auth request and starts an auth timeout. onAuthSuccess stores the returned bar type, cancels
 * that timeout and starts pinging, while onAuthFailed and onFailure reset the auth state and
 * cancel timers. Ping and bar-type requests arrive as handler messages in onHandleMessage, which
 * writes the frame and starts a matching timeout. A timeout is cancelled only by passing the same
 * runnable instance to removeTimeOutRunnable that was posted.
 */
package com.talvetra.android.websocket.multichannel

import android.os.Message
import com.talvetra.android.websocket.base.BaseWebSocketConnecter
import com.talvetra.android.websocket.base.ChannelType
import com.talvetra.android.websocket.base.ConnectionState
import com.talvetra.android.websocket.base.TaggedRunnable
import com.talvetra.android.websocket.base.WSException
import com.talvetra.android.websocket.base.WebSocketClient
import com.talvetra.android.websocket.base.WebSocketConnecterAware
import com.talvetra.android.websocket.base.WebViewDispatcher
import com.talvetra.android.websocket.base.WebViewHandler
import com.talvetra.android.websocket.config.AuthState
import com.talvetra.android.websocket.config.WebConnectConfig
import com.talvetra.android.websocket.config.WsMessage
import com.talvetra.android.websocket.logger.WSAction
import com.talvetra.android.websocket.logger.WSLogHelper
import com.talvetra.android.websocket.logger.WSLogger
import com.talvetra.android.websocket.logger.WSLoggerType
import org.json.JSONObject
import java.util.HashMap

abstract class AbstractMultiChannelConnecter(
    okConnecterKey: String, val config: WebConnectConfig,
    wsConnecterAware: WebSocketConnecterAware?, wsLogger: WSLogger?
) :
    BaseWebSocketConnecter<MultiChannel, MultiChannelDispatcher>(okConnecterKey, config.getSocketConfig(), wsConnecterAware, wsLogger) {

    /**
     * Read by attachChannel, so a channel bound after a successful auth checks its bar type
     * against getAuthSuccessBar straight away.
     */
    val authState: AuthState = AuthState(false, null)

    /**
     * Attached to every auth, ping and register log; setCurrentAuthState adds authBarType to it
     * after a successful auth.
     */
    private val recordJson: JSONObject
    /**
     * Built apart from recordJson, so the ec and em written by buildCloseJson never appear in the
     * regular action logs.
     */
    private val errorLogData: JSONObject

    /**
     * Pending registration timeouts keyed by bar type, where null is a valid key, so repeating a
     * register for the same bar type can cancel the earlier timer.
     */
    private val registerTasks: HashMap<String?, RegisterTimeOutRunnable>

    // Timeout tasks are created on first use
    private val authTimeOutRunnable by lazy {
        // The lazy value keeps one instance, so the runnable posted in onOpen is the same one that
        // onAuthSuccess, onAuthFailed and onFailure remove.
        object : TaggedRunnable("AuthTimeOut") {
            override fun run() {
                onMsgTimeOut(
                    tag,
                    1004,
                    "auth timeout"
                )
            }
        }
    }

    private val pingTimeOutRunnable by lazy {
        // Posted after each ping and removed by restartPing and onFailure; if it runs,
        // onMsgTimeOut receives code 1005.
        object : TaggedRunnable("PingTimeOut") {
            override fun run() {
                onMsgTimeOut(
                    tag,
                    1005,
                    "ping timeout"
                )
            }
        }
    }

    /**
     * Open so a subclass can supply its own dispatcher; createDispatcher returns whatever this
     * builds.
     */
    open fun getHandlerCallback(): MultiChannelDispatcher {
        return MultiChannelDispatcher(this)
    }

    init {
        this.recordJson = WSLogHelper.buildConfigLog(config, uniqueId)
        this.errorLogData = WSLogHelper.buildConfigLog(config, uniqueId)
        this.registerTasks = HashMap()
    }

    /**
     * With isAuth false the barType argument is ignored and the auth bar is reset to null.
     */
    fun setCurrentAuthState(isAuth: Boolean, barType: String? = null) {
        if (isAuth) {
            authState.setAuthSuccess(true)
            authState.setAuthBar(barType)
            recordJson.put("authBarType", barType)
        } else {
            authState.setAuthSuccess(false)
            authState.setAuthBar(null)
        }
    }

    override fun getRecordJson(): JSONObject? {
        return recordJson
    }

    override fun getChannelType(): ChannelType {
        return ChannelType.MultiChannel
    }

    /**
     * Calls super.bindChannel because this class overrides bindChannel to call back here, so
     * calling bindChannel directly would recurse.
     */
    open fun attachChannel(bundle: MultiChannel?) {
        super.bindChannel(bundle)
        if (authState.isAuthSuccess() && bundle != null) {
            bundle.checkAuthBar(authState.getAuthSuccessBar())
        }
    }

    /**
     * Queues the request on the connection's handler so that onHandleMessage carries it out; arg1
     * is 1 to register and 0 to unregister. Nothing is queued when handler is null.
     */
    fun sendBarTypeMessage(barType: String?, isRegister: Boolean) {
        val msg = Message.obtain()
        msg.what = MSG_REGISTER
        msg.obj = barType
        msg.arg1 = if (isRegister) 1 else 0
        handler?.sendMessage(msg)
    }

    override fun createDispatcher(): MultiChannelDispatcher {
        return getHandlerCallback()
    }

    /**
     * 认证失败处理
     *
     * @param ec ec
     * @param em em
     */
    fun onAuthFailed(ec: Int, em: String?) {
        logger?.logAction(
            channelType,
            WSLoggerType.CONNECTER,
            WSAction.authFail,
            null,
            buildCloseJson(ec, em)
        )
        setCurrentAuthState(false)
        removeTimeOutRunnable(authTimeOutRunnable)
        // The exception carries code 1002, and the server's values appear only in its cause, e.g.
        // ec 3 and em "x" give "auth error ec:3 em:x".
        sendFailState(
            WSException(1002, "auth ec!=0", Exception("auth error ec:$ec em:$em"))
        )
    }

    /**
     * Sends binding under either name through attachChannel, so the auth bar check always runs.
     */
    override fun bindChannel(handler: MultiChannel?) {
        this.attachChannel(handler as MultiChannel?)
    }

    override fun onOpen(client: WebSocketClient?) {
        super.onOpen(client)
        logger?.logAction(
            channelType,
            WSLoggerType.CONNECTER,
            WSAction.authBegin,
            null,
            recordJson
        )
        val callback: MultiChannelDispatcher? = dispatcher as MultiChannelDispatcher?
        callback?.sendAuth()
        // Started right after the auth request, so a reply has to reach onAuthSuccess or
        // onAuthFailed before it fires with code 1004.
        sendTimeOutRunnable(authTimeOutRunnable)
    }

    fun onAuthSuccess(serviceInfo: String?) {
        logger?.logAction(
            channelType,
            WSLoggerType.CONNECTER,
            WSAction.authSuccess,
            null,
            recordJson
        )
        setCurrentAuthState(true, serviceInfo)
        removeTimeOutRunnable(authTimeOutRunnable)
        // Pinging starts only after auth succeeds, and schedulePing still checks the config flags
        // and the CONNECTED state.
        schedulePing()
        val callback: MultiChannelDispatcher? = dispatcher as MultiChannelDispatcher?
        callback?.onAuthSuccess(serviceInfo)
    }

    /**
     * A second registration for the same bar type cancels the earlier timer before posting the new
     * one. Example: registering "A" twice leaves one pending RegisterTimeOutRunnable for "A".
     */
    fun registerBarType(barType: String?) {
        val oldRunnable = registerTasks[barType]
        val registerRunnable = RegisterTimeOutRunnable(this, barType)
        if (oldRunnable == null) {
            registerTasks[barType] = registerRunnable
        } else {
            //取消之前的
            removeTimeOutRunnable(oldRunnable)
            registerTasks[barType] = registerRunnable
        }
        sendTimeOutRunnable(registerRunnable)
    }

    fun onRegisterBarTypeSuccess(barType: String?) {
        logger?.logAction(
            channelType,
            WSLoggerType.CONNECTER,
            WSAction.registerBarTypeSuccess,
            barType,
            recordJson
        )
        // Cancels the timer, so RegisterTimeOutRunnable does not report a failure for a bar type
        // the server accepted.
        removeRegisterTimeOut(barType)
    }

    override fun onFailure(client: WebSocketClient?, throwable: Throwable?) {
        super.onFailure(client, throwable)
        setCurrentAuthState(false)
        // Cancels both connection-wide timers before the asynchronous teardown, so neither timeout
        // fires on a connection that has already failed.
        removeTimeOutRunnable(authTimeOutRunnable)
        removeTimeOutRunnable(pingTimeOutRunnable)
        destroyAsync()
    }

    override fun onHandleMessage(msg: Message) {
        if (msg.what == MSG_PING) {
            logger?.logAction(
                channelType,
                WSLoggerType.CONNECTER,
                WSAction.sendPing,
                null,
                recordJson
            )
            val callback: MultiChannelDispatcher? = dispatcher as MultiChannelDispatcher?
            callback?.sendPing()
            // Until restartPing cancels it, this timer ends the wait for a reply with code 1005.
            sendTimeOutRunnable(pingTimeOutRunnable)
        } else if (msg.what == MSG_REGISTER) {
            // arg1 == 1: register the bar type, otherwise remove it
            val register = msg.arg1 == 1
            // A non-String obj becomes null through the safe cast and is then handled as a null
            // bar type.
            val barType = msg.obj as? String
            if (register) {
                logger?.logAction(
                    channelType,
                    WSLoggerType.CONNECTER,
                    WSAction.registerBarType,
                    barType,
                    recordJson
                )
                writeMessage(WsMessage().buildRegisterMessage(barType))
                registerBarType(barType)
            } else {
                logger?.logAction(
                    channelType,
                    WSLoggerType.CONNECTER,
                    WSAction.removeBarType,
                    barType,
                    recordJson
                )
                // For unregister the timer is cancelled before the frame goes out; for register
                // the frame is written first and the timer is started after it.
                removeRegisterTimeOut(barType)
                writeMessage(WsMessage().buildUnregisterMessage(barType))
            }
        }
    }

    /**
     * Cancels the running ping timeout and queues the next ping after pingInterval.
     */
    fun restartPing() {
        removeTimeOutRunnable(pingTimeOutRunnable)
        schedulePing()
    }

    fun schedulePing() {
        // Heartbeats run only with business ping and auto ping on while CONNECTED. pingInterval is
        // in milliseconds, e.g. 30000 sends the next ping after 30 s.
        if (socketConfig.isBusinessPing() && socketConfig.isAutoPing() && state == ConnectionState.State.CONNECTED) {
            logger?.logAction(
                channelType,
                WSLoggerType.CONNECTER,
                WSAction.postPing,
                null,
                recordJson
            )
            handler?.sendEmptyMessageDelayed(MSG_PING, socketConfig.getPingInterval())
        }
    }

    /**
     * Writes ec and em into the one shared errorLogData and returns that same object, so each call
     * overwrites the previous pair, e.g. 1006 followed by 1002 leaves ec at 1002.
     */
    override fun buildCloseJson(ec: Int, em: String?): JSONObject {
        return errorLogData.put("ec", ec).put("em", em)
    }

    fun removeRegisterTimeOut(barType: String?) {
        val runnable = registerTasks[barType]
        if (runnable != null) {
            removeTimeOutRunnable(runnable)
        }
    }

    companion object {
        /**
         * The what codes that onHandleMessage recognises; schedulePing queues MSG_PING with a
         * delay.
         */
        private const val MSG_PING = 21
        private const val MSG_REGISTER = 22
    }
}
