/*
 * Buffers string messages on a dedicated HandlerThread and hands them to the channel's callback in
 * batches, as one JSON array string. enqueue posts each string as a handler message, and the
 * handler thread appends it to the queue and adds its byte size to a running total. Because of
 * this, the queue and the counter are only touched on that thread. A repeating delayed message
 * flushes the queue every flushInterval milliseconds, and going over memoryLimit bytes flushes
 * early and restarts the timer. With a non-positive interval, each message is forwarded as soon as
 * it arrives. After release the handler is null, so enqueue does nothing.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.talvetra.android.websocket.base.BaseChannel
import com.talvetra.android.websocket.base.ChannelType
import com.talvetra.android.websocket.logger.WSAction
import com.talvetra.android.websocket.logger.WSLogger
import com.talvetra.android.websocket.logger.WSLoggerType
import org.json.JSONArray
import java.util.LinkedList

public class MessageForwarder(
    private val viewHolder: BaseChannel,
    /** 缓冲区占位上线 */
    private val memoryLimit: Int = 5 * 1000,
    /** 缓冲区最大计时时间 */
    private val flushInterval: Long ,
    val logger: WSLogger?,
) {
    private val messageQueue: LinkedList<String> by lazy { LinkedList() }
    private var totalMemoryUsage = 0L
    private var forwarderThread: HandlerThread? = null
    /**
     * Fixed at construction; it falls back to UnKnowChannel when the channel has no connecter.
     */
    private val channelType = viewHolder.connecter?.channelType ?: ChannelType.UnKnowChannel
    private var handler: Handler? = null

    private val callback = Handler.Callback { msg ->
        when (msg.what) {
            FLUSH_MEMORY_CACHE -> {
                forwardMessages()
                // Re-arms the timer so that flushing keeps repeating, one pending flush per cycle.
                scheduleFlush()
            }

            CACHE_MEMORY -> {
                // Non-string payloads are dropped without being counted.
                val data = msg.obj as? String ?: return@Callback true
                messageQueue.add(data)
                // Size is counted in UTF-8 bytes, so "héllo" counts 6, not 5.
                val size = data.toByteArray().size
                totalMemoryUsage += size
                logger?.logAction(channelType, WSLoggerType.FORWARDER, WSAction.receiveMessage,
                    " item size: $size , totalMemoryUsage: $totalMemoryUsage "
                )
                if (flushInterval > 0L) {
                    // Example: with a limit of 5000, three 2000-byte messages bring the total to
                    // 2000, 4000 and then 6000. The third one triggers an immediate flush of all
                    // three.
                    if (totalMemoryUsage > memoryLimit) {
                        forwardMessages()
                        // The pending timed flush is removed before scheduling a new one, so two
                        // timers never run side by side and the next flush is a full interval
                        // away.
                        handler?.removeMessages(FLUSH_MEMORY_CACHE)
                        scheduleFlush()
                    }
                } else {
                    forwardMessages()
                }
            }
        }
        return@Callback true
    }

    init {
        val thread = HandlerThread("MessageForwarder")
        thread.start()
        // The handler must exist before scheduleFlush, otherwise the first timer would be silently
        // skipped.
        handler = Handler(thread.looper, callback)
        forwarderThread = thread
        scheduleFlush()
    }

    public fun release() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        forwarderThread?.quitSafely()
        forwarderThread = null
    }

    public  fun enqueue(data: String?) {
        if (data == null) return
        handler?.let {
            val message = Message.obtain()
            message.what = CACHE_MEMORY
            message.obj = data
            it.sendMessage(message)
        }
    }

    private fun forwardMessages() {
        val messagesToForward = mutableListOf<String>()
        while (messageQueue.isNotEmpty()) {
            val message = messageQueue.removeFirstOrNull() ?: continue
            val messageSize: Int = message.toByteArray().size
            totalMemoryUsage -= messageSize
            messagesToForward.add(message)
        }
        // Forces the counter back to zero once the queue has been drained.
        totalMemoryUsage = 0

        // 合并消息并转发到多路转发回调
        if (messagesToForward.isNotEmpty()) {
            try {
                // Each message becomes one JSON string element, for example ["a","b"]. The
                // messages have already left the queue, so a batch that fails here is logged and
                // not resent.
                val msgJson = JSONArray(messagesToForward).toString()
                logger?.logAction(channelType, WSLoggerType.FORWARDER, WSAction.receiveMessage,
                    "msgJson: $msgJson"
                )
                viewHolder.callback?.onReceiveMsg(msgJson)
            } catch (e: Throwable) {
                logger?.logError(
                    channelType, WSLoggerType.FORWARDER, WSAction.receiveMessage,
                    "forwardMessages $e", e
                )
            }
        }
    }

    private fun scheduleFlush() {
        // A non-positive interval disables the timer entirely.
        if (flushInterval > 0) {
            handler?.sendEmptyMessageDelayed(FLUSH_MEMORY_CACHE, flushInterval)
        }
    }
    
    public companion object {
        private const val FLUSH_MEMORY_CACHE = 1
        private const val CACHE_MEMORY = 2
    }
}
