/*
 * Adapts the app-wide audio message player and audio cache to the AudioRouter interface,
 * converting between AudioMsg and the player's Message type on each call. One lazily built finish
 * listener is shared by every play and attach. It turns player state changes into cover-show and
 * cover-hide EventBus events posted through the main-thread executor, and forwards each callback
 * to the current AudioPlayListener. playAudio and attachListener replace that panel listener, so
 * callbacks go to the most recently supplied panel.
 */
package com.talvetra.android.router.momo.business.x

import com.talvetra.framework.utils.mfrpermission.MfrPermission
import com.talvetra.framework.utils.mfrpermission.PermissionHelper
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.mmutil.task.MainThreadExecutor
import com.talvetra.momo.agora.mr.conflictHelper.ConflictHelper
import com.talvetra.momo.agora.mr.conflictHelper.VideoConflictConfig
import com.talvetra.android.common.callback.Callback
import com.talvetra.momo.android.synctask.DownloadAudioTask
import com.talvetra.momo.eventbus.SimpleEvent
import com.talvetra.momo.plugin.audio.AudioMessagePlayer
import com.talvetra.momo.plugin.audio.AudioPlaybackHelper
import com.talvetra.momo.plugin.audio.cache.AudioCacheManager
import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.universe.chatpage.presentation.view.panel.audio.AudioPlayListener
import com.talvetra.momo.universe.im.msg.AudioMsg
import com.talvetra.momo.universe.router.audio.AudioRouter
import com.talvetra.momo.util.FileUtils2
import de.greenrobot.event.EventBus
import java.io.File

class AudioMessagePresenter:AudioRouter {

    /**
     * Built once in getAudioFinishedListener and then reused, so each registration with the player
     * uses the same instance.
     */
    private var audioFinishedListenerCache: AudioMessagePlayer.OnAudioFinishedListener? = null
    /**
     * Filled lazily from AudioPlaybackHelper's singleton and read through getPlaybackHelper, not
     * directly.
     */
    private var playbackHelper: AudioPlaybackHelper? = null
    /**
     * Replaced by attachListener and playAudio. The shared finish listener reads it at callback
     * time, so swapping it redirects callbacks without re-registering, and clearListener leaves it
     * set.
     */
    private var panelListener: AudioPlayListener? = null

    /**
     * Builds a fresh AudioMsg for each player callback, with played becoming 1 or 0 from the
     * boolean and the temp file reduced to its absolute path.
     */
    fun Message.toAudioMsg(): AudioMsg {
        val msg = AudioMsg()
        msg.content = this.content
        msg.remoteId = this.remoteId
        msg.messageTime = this.messageTime
        msg.localTime = this.localTime
        msg.chatType = this.chatType
        msg.msgId = this.msgId
        msg.selfId = this.selfId
        msg.receive = this.receive
        msg.status = this.status
        msg.fileName = this.fileName
        msg.ft = this.ft
        msg.played = if (this.isPlayed) 1 else 0
        msg.mediaTime = this.mediatime
        msg.tempFilePath = this.tempFile.absolutePath
        return msg
    }

    /**
     * Builds a new Message on each call, so every method that converts hands the player or cache a
     * fresh object, not the router's original.
     */
    fun AudioMsg.toMessage(): Message {
        val message = Message(4, false)
        // A null content or tempFilePath is replaced with an empty value rather than left null.
        message.content = this.content ?: ""
        message.remoteId = this.remoteId
        message.messageTime = this.messageTime
        message.localTime = this.localTime
        message.chatType = this.chatType
        message.msgId = this.msgId
        message.selfId = this.selfId
        message.status = this.status
        message.fileName = this.fileName
        message.ft = this.ft
        // Only a played value of exactly 1 counts as played, so 0, 2 or any other number maps to
        // false.
        message.isPlayed = this.played == 1
        message.mediatime = this.mediaTime
        message.tempFile = File(this.tempFilePath ?: "")
        return message
    }

    /**
     * Registers the shared finish listener on the player singleton without starting playback.
     */
    override fun attachListener(listener: AudioPlayListener){
        this.panelListener = listener
        AudioMessagePlayer.getInstance().setListener(getAudioFinishedListener())
    }

    fun getPanelListener() = this.panelListener

    /**
     * Points callbacks at the new panel, then hands the player the same cached listener that
     * attachListener uses.
     */
    override fun playAudio(msg: AudioMsg, listener: AudioPlayListener){
        this.panelListener = listener
        AudioMessagePlayer.getInstance().play(msg.toMessage(), getAudioFinishedListener())
    }
    override fun stopPlayback() = AudioMessagePlayer.getInstance().stop()

    override fun getPlaybackPosition() = AudioMessagePlayer.getInstance().getPosition()
    override fun isAnyPlaying() = AudioMessagePlayer.isAnyPlaying()

    override fun showCover() {
        this.getPlaybackHelper()?.reset()
    }

    override fun hideCover() {
        this.getPlaybackHelper()?.stop()
    }

    /**
     * Stops and then resets the helper before posting the hide event; once cached, each getter
     * call returns the same helper, so both steps act on one instance.
     */
    override fun hideAudioCover(){
        getPlaybackHelper()?.stop()
        getPlaybackHelper()?.reset()
        postEvent("paper_event_hide_audio_cover")
    }
    override fun seekTo(position:Long) = AudioMessagePlayer.getInstance().seekTo(position)
    override fun getAudioFile(key:String?) = FileUtils2.getAudioFile(key)
    override fun getTempAudioFile(key:String?) = FileUtils2.getTempAudioFile(key)

    /**
     * The tag goes to TaskExecutor with the task, and the download works on a converted Message
     * and reports the File through callback.
     */
    override fun downloadAudio(tag: Any,msg: AudioMsg,callback: Callback<File>){
        TaskExecutor.execute(tag, DownloadAudioTask(msg.toMessage(),callback))
    }

    override fun isAudioCached(audioMsg: AudioMsg) = AudioCacheManager.getInstance().isCached(audioMsg.toMessage())

    /**
     * Unregisters the player's listener but keeps the panel reference, so a later attach
     * re-registers the same listener.
     */
    override fun clearListener() = AudioMessagePlayer.getInstance().setListener(null)

    override fun isPlayingMessage(message: AudioMsg):Boolean{
        return AudioMessagePlayer.getInstance().isPlaying(message.toMessage())
    }

    /**
     * Does not call the player's stop. It runs the finish callback directly, which hides the
     * cover, posts the hide event and tells the panel the message finished.
     */
    override fun stopMessage(message: AudioMsg){
        getAudioFinishedListener().onFinish(message.toMessage())
    }

    override fun requestMicPermission(){
        PermissionHelper.request(MfrPermission.Microphone)
    }

    override fun hasVideoConflict():Boolean{
        return ConflictHelper.hasConflict(VideoConflictConfig.BusinessType.COMMON)
    }


    override fun saveAudioFile(fileName: String, msg: AudioMsg){
        AudioCacheManager.getInstance().saveFile(fileName,msg.toMessage())
    }
    override fun saveBuffer(key: String, buffer: ByteArray){
        AudioCacheManager.getInstance().saveBuffer(key,buffer)
    }

    override fun deleteByKey(key: String){
        AudioCacheManager.getInstance().delete(key)
    }

    override fun clearByKey(key: String) = AudioCacheManager.getInstance().clear(key)

    override fun updateRecord(key: String, startPos: Int, endPos: Int, remoteId: String){
        AudioCacheManager.getInstance().updateRecord(key, startPos, endPos, remoteId)
    }

    /**
     * Each event is wrapped in a Runnable and handed to MainThreadExecutor.post.
     */
    private fun postEvent(eventName: String) = MainThreadExecutor.post(PostEventRunnable(eventName))

    /**
     * Caches the singleton on the first non-null result, and if getInstance returns null the next
     * call asks again.
     */
    fun getPlaybackHelper(): AudioPlaybackHelper? {
        if (this.playbackHelper == null) {
            this.playbackHelper = AudioPlaybackHelper.getInstance()
        }
        return this.playbackHelper
    }

    /**
     * The object is created once and captures this presenter, reading panelListener and
     * getPlaybackHelper at each callback rather than at creation.
     */
    fun getAudioFinishedListener(): AudioMessagePlayer.OnAudioFinishedListener {
        if (this.audioFinishedListenerCache == null) {
            this.audioFinishedListenerCache = object : AudioMessagePlayer.OnAudioFinishedListener {
                override fun onStateChanged(state: Int) {
                    // State 0 posts the show-cover event and every other state posts the
                    // hide-cover event, e.g. state 2 hides it; the panel then gets the raw state.
                    if (state == 0) {
                        postEvent("paper_event_show_audio_cover")
                    } else {
                        postEvent("paper_event_hide_audio_cover")
                    }
                    if (panelListener != null) panelListener!!.onStateChanged(state)
                }

                override fun onStart(playingMessage: Message) {
                    // Starts the helper when playback begins; hideCover and hideAudioCover stop it
                    // again.
                    if (getPlaybackHelper() != null) {
                        getPlaybackHelper()!!.start()
                    }
                    if (panelListener != null) {
                        panelListener!!.onStart(playingMessage.toAudioMsg())
                    }
                }

                override fun onPause(playingMessage: Message) {
                    if (panelListener != null) {
                        panelListener!!.onPause(playingMessage.toAudioMsg())
                    }
                }

                override fun onResume(playingMessage: Message) {
                    if (panelListener != null) {
                        panelListener!!.onResume(playingMessage.toAudioMsg())
                    }
                }

                override fun onFinish(playingMessage: Message) {
                    // Stops and resets the helper through hideAudioCover before the panel hears of
                    // the finish.
                    hideAudioCover()
                    postEvent("paper_event_hide_audio_cover")
                    if (panelListener != null) {
                        panelListener!!.onFinish(playingMessage.toAudioMsg())
                    }
                }

                override fun onStop(playingMessage: Message) {
                    if (panelListener != null) {
                        panelListener!!.onStop(playingMessage.toAudioMsg())
                    }
                }
            }
        }
        return this.audioFinishedListenerCache!!
    }

    /**
     * Queued by postEvent; when run, it posts a SimpleEvent named by eventName, with an empty
     * second argument, to the default EventBus.
     */
    private class PostEventRunnable(private val eventName: String) : Runnable {

        override fun run() {
            EventBus.getDefault().post(SimpleEvent(this.eventName, ""))
        }
    }
}
