/*
 * Coordinates one SDK MMTcrSession with the server requests of CloudGameController and the
 * CloudGameViewListener. startSession creates the session. Its onInited supplies the client
 * session, which startGame needs to ask the server for a game session, and the server session then
 * starts the SDK. onConnected reports the running game to the server and shows its render view. A
 * startGame that arrives before init is remembered and replayed with the last mode.
 */
package com.talvetra.molive.social.live.component.cloudgame.game

import android.content.Context
import android.view.MotionEvent
import com.momo.piplinemomoext.game.MMTcrSession
import com.momo.piplinemomoext.game.MMTcrSessionConfig
import com.momo.piplinemomoext.game.VoiceCallback2

/**
 * The anchor's cloud game: the SDK's client session, paired with a game session from the server
 * for each game started; the game's picture goes to the view once the server has its stream.
 * Keys and touches go to the game. A game asked for before the client session is ready starts
 * when it is.
 */
class CloudGameManager(private val context: Context) {
    /**
     * The session's listener is created once and reused across every session built by
     * startSession.
     */
    private var session: MMTcrSession? = null
    private var controller: CloudGameController? = null
    private var view: CloudGameViewListener? = null
    private var clientSession: String? = null
    private var gameId: String? = null
    /**
     * This holds at most one queued game, so a second startGame before init replaces the first.
     */
    private var pendingGame: String? = null
    private var mode = 0

    private val sessionListener = object : MMTcrSession.Listener {
        override fun onInited(clientSession: String) {
            this@CloudGameManager.clientSession = clientSession
            // The queued game starts with the mode saved by the call that queued it.
            pendingGame?.let { startGame(it, mode) }
        }

        override fun onConnected() {
            // Connection only leads to onGameStart when a game id has been recorded.
            gameId?.let { onGameStart(it, mode) }
        }

        override fun onError(code: Int, message: String?) {
            // The error type depends on whether init has completed. Before a client session exists
            // it is INIT_FAIL, and afterwards DATA_CHANNEL_ERROR. The reported id prefers the
            // running game, then the queued one, then an empty string.
            val type = if (clientSession == null) ErrorType.INIT_FAIL else ErrorType.DATA_CHANNEL_ERROR
            view?.handleError(gameId ?: pendingGame ?: "", mode, type, message)
        }
    }

    fun setControllerListener(controller: CloudGameController) {
        this.controller = controller
    }

    fun setViewListener(view: CloudGameViewListener) {
        this.view = view
    }

    fun getSession(): MMTcrSession? = session

    fun startSession(config: MMTcrSessionConfig, codeCommand: String?, callback: VoiceCallback2, loginConfig: String?) {
        // The old session is released, and the client session is cleared. Games requested now are
        // queued until the new session's onInited.
        session?.release()
        clientSession = null
        session = MMTcrSession(context, config, callback, sessionListener).also { it.init(codeCommand, loginConfig) }
    }

    fun startGame(id: String, mode: Int) {
        this.mode = mode
        val client = clientSession
        if (client == null) {
            pendingGame = id
            return
        }
        pendingGame = null
        // The game id is recorded before the controller check. With no controller, no session
        // request is sent, but onConnected would still use this id.
        gameId = id
        val controller = controller ?: return
        controller.applyGameSession(id, client, mode) { serverSession ->
            if (serverSession == null) {
                view?.handleError(id, mode, ErrorType.SESSION_FAIL, "apply game session failed")
            } else {
                session?.start(serverSession)
            }
        }
    }

    /** The game streams: the server is told, then the view shows it. */
    fun onGameStart(id: String, mode: Int) {
        // The view gets the render view and full-mode update only after the server confirms the
        // start.
        controller?.startGameSuccess(id, mode) { success ->
            if (success) {
                view?.addGameView(id, session?.getRenderView())
                view?.updateGameRoom(id, true)
            } else {
                view?.handleError(id, mode, ErrorType.START_GAME_STREAM_FAIL, "start game stream failed")
            }
        }
    }

    fun stopGame(id: String, mode: Int, done: (Boolean, String) -> Unit) {
        // Without a controller the callback gets false right away.
        val controller = controller ?: return done(false, id)
        controller.stopGame(id, mode) { success ->
            if (success && id == gameId) {
                gameId = null
            }
            done(success, id)
        }
    }

    /** Stops the game that runs (if another), then starts this one. */
    fun changeGame(id: String, mode: Int) {
        val running = gameId
        // For example, if "a" is running and "b" is requested, then "a" is stopped with the new
        // mode and "b" starts only if the stop succeeds. If nothing is running, or the same id is
        // requested again, the game starts directly.
        if (running == null || running == id) {
            startGame(id, mode)
            return
        }
        stopGame(running, mode) { success, _ ->
            if (success) {
                startGame(id, mode)
            } else {
                // The error names the game that failed to stop, not the requested one.
                view?.handleError(running, mode, ErrorType.START_GAME_FAIL, "change game failed")
            }
        }
    }

    fun sendGameEvent(eventId: Int, isDown: Boolean) {
        // Keys and touches are dropped when no session exists.
        session?.sendKey(eventId, isDown)
    }

    fun onTouchEvent(event: MotionEvent) {
        session?.touch(event)
    }

    fun getGameId(): String? = gameId

    /**
     * This forgets the running and queued games without telling the server or the session.
     */
    fun resetGame() {
        gameId = null
        pendingGame = null
    }

    /**
     * The client session and game ids stay set here. A later startSession clears the client
     * session.
     */
    fun release() {
        session?.release()
        session = null
        controller = null
        view = null
    }
}
