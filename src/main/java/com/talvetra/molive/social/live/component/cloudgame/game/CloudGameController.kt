/*
 * Sends the anchor's cloud-game server requests for the current room and turns their callbacks
 * into simple results. Each request is bound to the lifecycle holder through holdBy before it is
 * posted. applyGameSession returns the server session, or null on error. The start, stop and
 * destroy calls return true only when a bean arrives. Only a failed mix start reaches the attached
 * view, and mix updates and window uploads ignore their results.
 */
package com.talvetra.molive.social.live.component.cloudgame.game

import com.talvetra.molive.api.ResponseCallback
import com.talvetra.molive.api.beans.BaseApiBean
import com.talvetra.molive.foundation.lifecycle.LinkCallback
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.social.live.component.cloudgame.CloudGamePluginFinder
import com.talvetra.molive.social.live.component.cloudgame.anchor.CloudGameAnchorView3
import com.talvetra.molive.social.live.component.cloudgame.request.ApplyGameSessionRequest
import com.talvetra.molive.social.live.component.cloudgame.request.DestroyGameRoomRequest
import com.talvetra.molive.social.live.component.cloudgame.request.StartGameSuccessRequest
import com.talvetra.molive.social.live.component.cloudgame.request.StartMixRequest
import com.talvetra.molive.social.live.component.cloudgame.request.StopGameRequest
import com.talvetra.molive.social.live.component.cloudgame.request.UpdateMixRequest
import com.talvetra.molive.social.live.component.cloudgame.request.UploadUdpWindowRequest

/**
 * The anchor room's cloud-game requests (held by the room part that made them): the game
 * session, the game's start, stop and room, the stream mix and the windows the viewers lay out.
 * A failed mix start is the view's error.
 */
class CloudGameController(private val liveActivity: ILiveActivity?, private val holder: LinkCallback) {
    private var view: CloudGameAnchorView3? = null

    /**
     * The room id is read again on every request, and is empty when there is no activity or live
     * data.
     */
    private val roomId: String
        get() = liveActivity?.liveData?.roomId ?: ""

    /** The view also hears the window sizes the room's window plugin is given. */
    fun attachView(view: CloudGameAnchorView3) {
        this.view = view
        // Registering the view as the window plugin's listener lets
        // CloudGameWindowPlugin.setWindowParams pass the first size of a new list on to it.
        CloudGamePluginFinder.find(liveActivity)?.listener = view
    }

    /**
     * Only the view reference is cleared. The plugin listener set in attachView is left in place.
     */
    fun detachView(clearState: Boolean) {
        view = null
    }

    /**
     * The callback gets the bean's server session. An error, a null bean or null data all yield
     * null.
     */
    fun applyGameSession(gameId: String, clientSession: String, mode: Int, done: (String?) -> Unit) =
        ApplyGameSessionRequest(roomId, gameId, clientSession, mode).holdBy(holder).post(answer { done(it?.data?.serverSession) })

    /**
     * Success means a non-null bean. An error, or a success with a null bean, both report false.
     */
    fun startGameSuccess(gameId: String, mode: Int, done: (Boolean) -> Unit) =
        StartGameSuccessRequest(roomId, gameId, mode).holdBy(holder).post(answer { done(it != null) })

    fun stopGame(gameId: String, mode: Int, done: (Boolean) -> Unit) =
        StopGameRequest(roomId, gameId, mode).holdBy(holder).post(answer { done(it != null) })

    fun destroyGameRoom(gameId: String, mode: Int, done: (Boolean) -> Unit) =
        DestroyGameRoomRequest(roomId, gameId, mode).holdBy(holder).post(answer { done(it != null) })

    /**
     * Only an error reaches the view, and a successful start produces no callback here.
     */
    fun startMix(gameId: String, json: String, mode: Int) =
        StartMixRequest(roomId, gameId, json, mode).holdBy(holder).post(object : ResponseCallback<BaseApiBean>() {
            override fun onError(ec: Int, em: String?) {
                view?.handleError(gameId, mode, ErrorType.START_MIX_FAIL, em)
            }
        })

    /**
     * Both of these post a bare ResponseCallback, so their outcome is not observed.
     */
    fun updateMixParam(gameId: String, json: String, mode: Int) =
        UpdateMixRequest(roomId, gameId, json, mode).holdBy(holder).post(ResponseCallback())

    fun updateWindowJson(windowJson: String) =
        UploadUdpWindowRequest(roomId, windowJson).holdBy(holder).post(ResponseCallback())

    /** The bean on success, null on an error. */
    private fun <T> answer(done: (T?) -> Unit) = object : ResponseCallback<T>() {
        override fun onSuccess(bean: T?) = done(bean)

        override fun onError(ec: Int, em: String?) = done(null)
    }
}
