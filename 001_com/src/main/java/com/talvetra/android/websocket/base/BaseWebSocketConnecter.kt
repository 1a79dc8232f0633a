/*
 * Runs all WebSocket work for one channel type on a single HandlerThread. The sendX methods wrap
 * their argument in a Message, and handlerCallback routes each what code to the matching private
 * step, so those steps run one at a time in posting order. Registered WebView handlers live in the
 * dispatcher from createDispatcher. Each registration, each unregistration and each periodic check
 * runs checkConnect, which either releases everything, connects, or binds a new handler to an
 * already open channel. A delayed checkWebViewMsg is scheduled again after every check until the
 * handler is released, and destroyAsync ends the cycle by posting destroyMsg, which quits the
 * thread.
 */
package com.talvetra.android.websocket.base

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.talvetra.android.websocket.config.WebSocketConfig
import com.talvetra.android.websocket.logger.WSAction
import com.talvetra.android.websocket.logger.WSLogHelper
import com.talvetra.android.websocket.logger.WSLogger
import com.talvetra.android.websocket.logger.WSLoggerType
import org.json.JSONObject

/**
 * [BaseWebSocketConnecter] 是一个子线程不断timeout-trigger校验系统。
 */
abstract class BaseWebSocketConnecter<T : WebViewHandler, D : WebViewDispatcher<T>>(
    val tag: String?,
    /**
     * 配置
     */
    private val webSocketConfig: WebSocketConfig,
    /**
     *  管理channel target<--> webview 映射关系
     */
    private val manager: WebSocketConnecterAware?,

    /**
     *  通道内消息日志记录
     */
    val logger: WSLogger?
) : WebSocketEventListener {

    //region 消息类型定义
    val disconnectMsg = 2
    val reconnectMsg = 3
    val checkWebViewMsg = 4

    /**
     * Receives, on the handler thread, any Message whose what matches none of the codes routed in
     * handlerCallback, so subclasses can add their own codes here.
     */
    open fun onHandleMessage(msg: Message) {}
    val writeMessageMsg = 6
    val registerWebViewMsg = 7
    val unregisterWebViewMsg = 8
    val changeStateMsg = 9
    val receiveMsg = 10

    val destroyMsg = 20

    private val msgUnused = 5
    private val msgIdle = 1
    //endregion

    private var handlerThread: HandlerThread? = null

    /**
     * Combines identity hash and tag, e.g. hash 12345 with tag "chat" gives "12345_chat"; a null
     * tag yields "12345_null".
     */
    val uniqueId: String
        get() = "${hashCode()}_$tag"

    /**
     * Null before initHandler and after releaseResources, so every handler?.post made after
     * destruction is silently dropped.
     */
    protected var handler: Handler? = null
        private set
    /**
     * Set true by releaseResources and false by initHandler; only unregisterWebViewAsync reads it,
     * to ignore requests once released.
     */
    private var closed = false

    /**
     * nullable，创建连接后才有值
     */
    protected var channel: WebSocketClient? = null
        /**
         * Set once by connect from createChannel, then replaced in onOpen by whatever client the
         * open callback reports.
         */
        private set

    //region abstracts

    abstract fun getChannelType(): ChannelType

    /** The same value, for the callers that read it as a property. */
    @get:JvmName("channelTypeValue")
    val channelType: ChannelType get() = getChannelType()
    abstract fun createChannel(): WebSocketClient?

    val socketConfig get() = webSocketConfig

    /**
     * Supplies the record attached to most log entries, so it is called on every logged step and
     * on whichever thread that step runs.
     */
    abstract fun getRecordJson(): JSONObject?

    //endregion

    //region basic properties

    protected var state = ConnectionState.State.IDEL
        /**
         * Written under the lock only in startConnecting; the lifecycle callbacks and disconnect
         * write it without synchronization.
         */
        private set

    /**
     * createDispatcher runs during base-class construction, before subclass properties are
     * initialized, so an override must not depend on its own class's fields.
     */
    @Suppress("LeakingThis")
    protected var dispatcher: D? = createDispatcher()
        private set

    abstract fun createDispatcher(): D

    //endregion

    //region Handler & Message

    /**
     * 子线程回调，用于处理连接状态通知，以及检查 webView 引用是否失效
     */
    private val handlerCallback: Handler.Callback
        get() = callbackLazy

    /**
     * Built on first access, which is initHandler during init; returning true marks every message
     * as handled, so the Handler does not fall back to its own handleMessage.
     */
    private val callbackLazy: Handler.Callback by lazy {
        Handler.Callback {
            when (it?.what) {
                disconnectMsg -> {
                    disconnect()
                }

                checkWebViewMsg -> {
                    checkWebViewState()
                }

                writeMessageMsg -> {
                    writeMessageInternal(it.obj as? String)
                }

                reconnectMsg -> {
                    reconnect()
                }
                registerWebViewMsg -> {
                    registerWebView(it.obj as? T)
                }
                unregisterWebViewMsg -> {
                    unregisterWebView(it.obj as? String)
                }
                changeStateMsg -> {
                    // Unlike the other branches this cast is unchecked: obj must be a
                    // ConnectionState, which sendStateChange and sendFailState always supply.
                    dispatchState(it.obj as ConnectionState)
                }
                receiveMsg -> {
                    // Passes the current channel field, not the client that delivered the text,
                    // because sendReceived posts only the payload.
                    dispatchReceive(channel, it.obj as? String)
                }
                destroyMsg -> {
                    releaseResources()
                }

                else -> {
                    onHandleMessage(it)
                }
            }
            // Every message is reported as consumed, including those passed on to onHandleMessage.
            true
        }
    }

    init {
        // Runs after the dispatcher initializer because it is declared later, so the handler
        // exists before any send method can be called.
        initHandler()
    }


    private fun initHandler() {
        // The null check makes a second call keep the running thread; the Handler is bound to that
        // thread's looper, which is why every callback branch runs there.
        synchronized(this) {
            if (null == handlerThread) {
                handlerThread = HandlerThread("WebSocketHandler")
                handlerThread?.start()
                handler = Handler(handlerThread!!.looper, handlerCallback)
                closed = false
            }
        }
    }

    private fun startConnecting() {
        synchronized(this) {
            // Only CONNECTING is rejected here; CONNECTED is not checked, so callers that bypass
            // canConnect, such as reconnect, start a new connect attempt.
            if (state != ConnectionState.State.CONNECTING) {
                state = ConnectionState.State.CONNECTING

                connectBegin()
            } else {
                logger?.logAction(
                    getChannelType(),
                    WSLoggerType.CONNECTER,
                    action = WSAction.inConnecting,
                    record = getRecordJson()
                )
            }
        }

    }

    /**
     * Tears down in order: notify the manager, mark closed, close the channel, drop every queued
     * message and timeout runnable, then quit the looper, after which no posted work runs.
     */
    private fun releaseResources() {
        manager?.bindConnecter(this)
        closed = true
        disconnect()
        handler?.removeCallbacksAndMessages(null)
        handler = null

        handlerThread?.quit()
        handlerThread = null
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.destroyChannel,
            record = getRecordJson()
        )
    }

    /**
     * Runs on the handler thread for every scheduled check; if checkConnect releases resources,
     * handler is null and the following sendCheck schedules nothing.
     */
    private fun checkWebViewState() {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.checkWebView,
            record = getRecordJson()
        )
        checkConnect(null)
        sendCheck()
    }

    //endregion

    //region Handler functions

    /**
     *  紧急情况 now=true，避免之前的延迟消息干扰
     */
    open fun sendCheck(l: Long = webSocketConfig.getCheckInterval(), now: Boolean = false) {
        // With now=true, pending delayed checks are replaced by one immediate check, so an urgent
        // check is not held back by an earlier delay.
        if (now) {
            logger?.logAction(
                getChannelType(),
                WSLoggerType.CONNECTER,
                action = WSAction.checkWebViewAsyn,
                msg = "sendCheck now",
                record = getRecordJson()
            )
            handler?.removeMessages(checkWebViewMsg)
            handler?.sendEmptyMessage(checkWebViewMsg)
            return
        }

        // A zero interval only logs "close" and returns; any check already queued is left in
        // place.
        if (l == 0L) {
            logger?.logAction(
                getChannelType(),
                WSLoggerType.CONNECTER,
                action = WSAction.checkWebViewAsyn,
                msg = "close"
            )

            return
        }
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.checkWebViewAsyn,
            msg = "sendCheck",
            record = getRecordJson()
        )

        // Clamps the delay to at least 1000 ms: l=300 becomes 1000, l=5000 stays 5000, and a
        // negative value also becomes 1000.
        val num = maxOf(l, 1000)
        handler?.removeMessages(checkWebViewMsg)
        handler?.sendEmptyMessageDelayed(checkWebViewMsg, num)
    }

    /**
     * Logs on the caller's thread, then hands the state to the handler thread, where dispatchState
     * maps it to the matching lifecycle callback.
     */
    open fun sendStateChange(connectionState: ConnectionState) {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.changeState,
            msg = connectionState.state.name,
            record = getRecordJson()
        )
        val msg = Message.obtain()
        msg.what = changeStateMsg
        msg.obj = connectionState
        handler?.sendMessage(msg)
    }

    /**
     * Registration itself happens later on the handler thread in registerWebView, so duplicate
     * handling and checkConnect never run on the caller's thread.
     */
    open fun sendRegister(messager: WebViewHandler) {
        val msg = Message.obtain()
        msg.what = registerWebViewMsg
        msg.obj = messager
        handler?.sendMessage(msg)
    }

    //endregion

    //region Channel Lifecycle
    override fun onOpen(client: WebSocketClient?) {
        // Opening restarts the periodic check, which keeps validating WebView references for as
        // long as the channel stays open.
        sendCheck()
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.connectOpened,
            record = getRecordJson()
        )
        state = ConnectionState.State.CONNECTED
        channel = client
        dispatcher?.onOpen(client)
    }

    /**
     * Only records the closing state; the channel itself is still held and is not cleared here or
     * in onClosed.
     */
    override fun onClosing(client: WebSocketClient?, code: Int, reason: String?) {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.connectCloseing,
            record = buildCloseJson(code, reason)
        )
        state = ConnectionState.State.DISCONNECTING
        dispatcher?.onClosing(client, code, reason)
    }

    override fun onClosed(client: WebSocketClient?, code: Int, reason: String?) {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.connectClosed,
            record = buildCloseJson(code, reason)
        )
        state = ConnectionState.State.DISCNNECTED
        dispatcher?.onClosed(client, code, reason)
    }

    fun dispatchReceive(client: WebSocketClient?, msg: String?) {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.dispatchReceiveMessage,
            msg = msg,
            record = getRecordJson()
        )
        dispatcher?.onMessage(client, msg)
    }

    /**
     * Errors that are not WSException are logged under code 2000, with a message built from the
     * throwable.
     */
    override fun onFailure(client: WebSocketClient?, error: Throwable?) {
        val record = if (error is WSException) {
            buildCloseJson(error.code, error.msg)
        } else {
            buildCloseJson(
                2000,
                WSLogHelper.buildErrorMessage(error, "websocket connect error")
            )
        }

        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.connectFail,
            record = record
        )
        state = ConnectionState.State.DISCNNECTED
        dispatcher?.onFailure(client, error)
    }

    //endregion

    //region Utils functions

    open fun connect() {
        // The channel is created and attached only once; later calls reuse the same client and
        // just start another connect attempt.
        if (channel == null) {
            channel = createChannel()
            channel?.attachConnecter(this)
        }
        startConnecting()
    }

    /**
     * Pending checks are removed first, so no periodic check fires between this call and the
     * release; messages already queued ahead of destroyMsg still run.
     */
    fun destroyAsync() {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.destroyAsyn
        )
        handler?.removeMessages(checkWebViewMsg)
        handler?.sendEmptyMessage(destroyMsg)
    }

    open fun connectBegin() {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.connectBegin,
            record = getRecordJson()
        )
        channel?.connect(webSocketConfig)
    }

    abstract fun buildCloseJson(code: Int, msg: String?): JSONObject

    /**
     * 1000 is the WebSocket normal-closure code; the state changes immediately, before any closing
     * callback arrives.
     */
    open fun disconnect() {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.disconnect,
            record = getRecordJson()
        )
        state = ConnectionState.State.DISCONNECTING
        channel?.close(1000, "client disconnect")
    }

    /**
     * Skips the canConnect test that checkConnect applies and goes straight to startConnecting.
     */
    open fun reconnect() {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.reconnect,
            record = getRecordJson()
        )
        startConnecting()
    }

    open fun sendReceived(obj: Any?) {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.receiveMessage,
            record = getRecordJson()
        )
        val msg = Message.obtain()
        msg.what = receiveMsg
        msg.obj = obj
        handler?.sendMessage(msg)
    }

    open fun unregisterWebView(s: String?) {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.unregisterWebView,
            msg = s,
            record = getRecordJson()
        )
        dispatcher?.removeWebView(s)
        checkConnect(null)
    }
    //endregion

    //region private utils

    /**
     * @param key 新加入的引用
     */
    private fun checkConnect(key: T? = null) {
        // A null dispatcher counts as having nothing left, so resources are released. When
        // releaseInvalidWebViews returns false, the code connects unless a connection is open or
        // in progress. While connected, a newly registered key gets onOpen through bindChannel,
        // and a null key from a periodic check does nothing.
        val close = dispatcher?.releaseInvalidWebViews() ?: true
        if (close) {
            //没有 webView 引用
            logger?.logAction(
                getChannelType(),
                WSLoggerType.CONNECTER,
                action = WSAction.checkConnect,
                msg = "release",
                record = getRecordJson()
            )
            releaseResources()
            return
        }

        if (canConnect()) {
            logger?.logAction(
                getChannelType(),
                WSLoggerType.CONNECTER,
                action = WSAction.createChannel,
                record = getRecordJson()
            )
            connect()
        } else {
            logger?.logAction(
                getChannelType(),
                WSLoggerType.CONNECTER,
                action = WSAction.checkConnect,
                msg = "opened: ${key?.key}",
                record = getRecordJson()
            )

            bindChannel(key)
        }
    }

    /**
     * 绑定某个 webView 到 channel
     * @param key 要绑定的 webView
     */
    open fun bindChannel(key: T?) {
        // Lets a WebView that registers after the channel opened receive the open notification it
        // would otherwise have missed.
        key?.onOpen(channel)
    }

    open fun unregisterWebViewAsync(key: String?) {
        if (closed) return

        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.unregisterWebViewAsyn,
            msg = key,
            record = getRecordJson()
        )
        val msg = Message.obtain()
        msg.what = unregisterWebViewMsg
        msg.obj = key
        handler?.sendMessage(msg)
    }

    /**
     * Queues the write so it reaches the channel on the handler thread after any earlier queued
     * work; writeMessage instead writes immediately on the caller's thread.
     */
    fun sendMessage(message: String?) {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.sendMessage,
            record = getRecordJson()
        )
        val msg = Message.obtain()
        msg.what = writeMessageMsg
        msg.obj = message
        handler?.sendMessage(msg)
    }

    fun writeMessage(message: String?) {
        writeMessageInternal(message)
    }

    private fun writeMessageInternal(message: String?) {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.writeMessage,
            msg = message,
            record = getRecordJson()
        )
        // A null message is still logged but never sent.
        if (message != null)
            channel?.send(message)
    }

    /**
     * Keeps at most one handler per key: a second registration with the same key replaces the
     * first, and the new one is then passed to checkConnect.
     */
    private fun registerWebView(webView: T?) {
        webView ?: return

        val key = webView.key
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.registerWebView,
            msg = key,
            record = getRecordJson()
        )
        val old = dispatcher?.getWebView(key)
        if (old == null) {
            dispatcher?.addWebView(webView)
        } else {
            //仅允许一个
            logger?.logAction(
                getChannelType(),
                WSLoggerType.CONNECTER,
                action = WSAction.repeatRegisterWebView,
                msg = key
            )
            dispatcher?.removeWebView(key);
            dispatcher?.addWebView(webView)
        }
        checkConnect(webView)
    }

    /**
     * Failures reported this way always carry code -1 and an empty message; the state change
     * itself is applied on the handler thread.
     */
    fun sendFailState(e: Throwable?) {
        sendStateChange(
            ConnectionState(
                state = ConnectionState.State.FAILURE,
                client = channel,
                code = -1,
                message = "",
                exception = e
            )
        )

    }

    /**
     * Any state without a branch, such as IDEL or CONNECTING, is ignored, so those states never
     * reach the dispatcher.
     */
    private fun dispatchState(state: ConnectionState) {
        when (state.state) {
            ConnectionState.State.CONNECTED -> onOpen(state.client)
            ConnectionState.State.DISCONNECTING -> onClosing(state.client, state.code, state.message)
            ConnectionState.State.DISCNNECTED -> onClosed(state.client, state.code, state.message)
            ConnectionState.State.FAILURE -> onFailure(state.client, state.exception)
            else -> {}
        }
    }

    /**
     * True for every state except CONNECTED and CONNECTING, including DISCONNECTING, so a new
     * connect can begin while a close is still under way.
     */
    fun canConnect() =
        state != ConnectionState.State.CONNECTED && state != ConnectionState.State.CONNECTING

    /**
     * The runnable runs on the handler thread after timeout ms; removeTimeOutRunnable must be
     * given the same instance to cancel it.
     */
    fun sendTimeOutRunnable(timeoutRunnable: TaggedRunnable, timeout: Long = webSocketConfig.getPingTimeOut()) {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.sendTimeOutRunnable,
            msg = timeoutRunnable.tag,
            record = getRecordJson()
        )
        handler?.postDelayed(timeoutRunnable, timeout)
    }

    fun removeTimeOutRunnable(timeoutRunnable: TaggedRunnable) {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            action = WSAction.removeTimeOutRunnable,
            msg = timeoutRunnable.tag,
            record = getRecordJson()
        )
        handler?.removeCallbacks(timeoutRunnable)
    }

    /**
     * Calls dispatchState directly rather than posting, so onFailure runs at once on the calling
     * thread. The exception text always quotes the configured ping timeout, e.g. 10000 gives "msg
     * timeout after 10000 ms", even when a different timeout was passed to sendTimeOutRunnable.
     */
    fun onMsgTimeOut(runnableTag: String, code: Int, msg: String?) {
        logger?.logAction(
            getChannelType(),
            WSLoggerType.CONNECTER,
            WSAction.onMsgTimeOut,
            msg = runnableTag,
            record = buildCloseJson(code, msg)
        )
        dispatchState(
            ConnectionState(
                state = ConnectionState.State.FAILURE,
                client = channel,
                exception = Exception("msg timeout after ${webSocketConfig.getPingTimeOut()} ms"),
                code = code,
                message = msg
            )
        )

    }
}
