/*
 * Builds the merged list of match sessions from two SessionService sources. loadSessions fetches
 * match-session models and hi sessions, converts each through the shared factory, and drops any
 * that fail to convert. It then sorts the rest newest first by orderId and keeps at most 20. The
 * callback lives in the companion object, so one slot is shared by every instance and read back
 * through the factory's getCallback; clear only drops that reference.
 */
package com.talvetra.android.router.momo.business.session

import android.text.SpannableStringBuilder
import com.talvetra.android.router.momo.a.MatchSession
import com.talvetra.android.router.momo.a.UserInfo
import com.talvetra.momo.R
import com.talvetra.momo.maintab.session2.domain.model.SessionModel
import com.talvetra.momo.maintab.session2.domain.model.type.MatchSessionModel
import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.service.bean.Session
import com.talvetra.momo.service.bean.message.Type12Content
import com.talvetra.momo.service.bean.message.Type16Content
import com.talvetra.momo.service.bean.message.Type17Content
import com.talvetra.momo.service.bean.message.Type19Content
import com.talvetra.momo.service.bean.message.Type28Content
import com.talvetra.momo.service.sessions.SessionService
import com.talvetra.momo.service.sessions.SessionUserProvider
import com.talvetra.momo.util.DateUtil
import com.talvetra.mmutil.StringUtils
import android.text.TextUtils
import java.util.Date
import kotlin.math.min

class SessionRepositoryImpl: SessionRepository{

    companion object{
        /**
         * Public and shared by all instances; getCallback reads the companion's callback through
         * it.
         */
        val FACTORY = SessionItemFactory()

        /**
         * One slot for every instance, so setCallback from any instance replaces the previous
         * callback.
         */
        private var callback: SessionRepository.SessionCallback? = null

    }

    /**
     * Both queries get the same orderId and limit, so up to twice the limit can be merged before
     * trimming; for example, limit 15 from each source gives up to 30 items, cut to 20.
     */
    override fun loadSessions(orderId: Long, limit: Int): ArrayList<MatchSession> {

        val s: List<SessionModel?> = SessionService.getInstance()
            .getMatchSession(orderId, limit)

        val m: List<Session> = SessionService.getInstance()
            .getHiSession(orderId, limit)

        val items: MutableList<MatchSession> = ArrayList()

        s.forEach { item ->
            // the "-2222" session is left out
            if(!TextUtils.equals("-2222", item?.sessionId)) {
                // Only MatchSessionModel entries convert; nulls and other model types return null
                // and are skipped.
                FACTORY.toSessionItem(item)?.let { items.add(it) }
            }
        }
        m.forEach {
            FACTORY.toSessionItem(it)?.let { items.add(it) }
        }

        if(items.size > 1){
            items.sortWith(SessionTimeComparator<MatchSession>())
        }
        // The cap of 20 is fixed and independent of limit; copying the subList gives a result that
        // does not share the working list.
        return ArrayList(items.subList(0, min(20, items.size)))
    }

    override fun clear() {
        callback = null
    }

    override fun setCallback(c: SessionRepository.SessionCallback) {
        callback = c
    }

    override fun delete(l: String?) {
        SessionService.getInstance().deleteSession(l)
    }

    class SessionItemFactory{

        fun getCallback(): SessionRepository.SessionCallback?{
            return callback
        }


        /**
         * Returns null for any model that is not a MatchSessionModel, including null.
         */
        fun toSessionItem(info: SessionModel?): MatchSession?{
            if(info is MatchSessionModel){
                return MatchSession().apply {
                    sessionId = info.sessionId
                    // momoid reuses the session id, so a match session's id also serves as the
                    // peer id for the user lookup below.
                    momoid = info.sessionId
                    user = SessionUserProvider.getUser(info.sessionId) as UserInfo?
                    remark = info.baseInfo.remark
                    orderId = info.baseInfo.orderId
                    lastMsg = info.lastMessageContent
                    // lastMessageTime is treated as epoch milliseconds, since it is wrapped
                    // directly in a Date.
                    lastMsgTime = DateUtil.formatSessionTime(Date(info.baseInfo.lastMessageTime))
                    lastMsgType = SessionService.mapSessionType(info.baseInfo.type).toString()
                }

            }
            return null
        }

        /**
         * Produces a one-line preview: fixed labels for media types, a text field of the typed
         * content for several other types, and the raw content as a fallback.
         */
        private fun toPreview(message: Message): String {
            var buffer = SpannableStringBuilder()
            when (message.contentType) {
                1 -> buffer.append("图片消息")

                2 -> buffer.append("[位置]")

                4 -> buffer.append("语音消息")

                9 -> buffer.append("视频消息")

                15 -> buffer.append((message.messageContent as Type12Content?)?.sessionText)

                22 -> buffer.append((message.messageContent as Type19Content?)?.sessionText)

                28 -> buffer.append(com.talvetra.framework.utils.ResourceUtils.getString(R.string.message_type_sticker))

                33 -> buffer.append((message.messageContent as Type28Content?)?.content)

                6 -> buffer.append("[表情]")

                7 -> buffer.append(message.content)

                19 -> buffer.append((message.messageContent as Type16Content?)?.text)

                20 -> buffer.append((message.messageContent as Type17Content?)?.title)

                else -> if (StringUtils.isNotEmpty(message.content)) {
                    buffer.append(message.content)
                }
            }
            return buffer.toString()
        }

        fun toSessionItem(info: Session?): MatchSession?{
            // Sessions without a last message are dropped, because both the preview and the time
            // come from it.
            if(info == null || info.lastMessage == null){
                return null
            }
            return MatchSession().apply {
                sessionId = info.sessionId
                momoid = info.sessionId
                user = info.user as UserInfo?
                remark = info.remark
                // Hi sessions use the fetch time in epoch milliseconds as orderId, and that value
                // decides their place in the merged sort.
                orderId = info.fetchTime.time
                lastMsg = toPreview(info.lastMessage)
                lastMsgTime = DateUtil.formatSessionTime(info.lastMessage?.timestamp)
                lastMsgType = SessionService.mapSessionType(info.type).toString()
            }
        }

    }

    /**
     * The unchecked casts mean T must be MatchSession (or null), or compare throws a
     * ClassCastException.
     */
    class SessionTimeComparator<T>: Comparator<T> {

        /**
         * Swapping the arguments sorts descending: orderIds 5 and 9 put 9 first. compareValues
         * ranks null below any value, so a null orderId sorts last.
         */
        override fun compare(o1: T, o2: T): Int = compareValues((o2 as MatchSession?)?.orderId, (o1 as MatchSession?)?.orderId)
    }
}
