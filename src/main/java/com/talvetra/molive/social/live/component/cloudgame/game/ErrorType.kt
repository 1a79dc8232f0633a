package com.talvetra.molive.social.live.component.cloudgame.game

/** What went wrong with a cloud game. */
enum class ErrorType {
    INIT_FAIL, SESSION_FAIL, START_GAME_FAIL, DATA_CHANNEL_ERROR, START_GAME_STREAM_FAIL, START_MIX_FAIL, ROOM_ERROR
}
