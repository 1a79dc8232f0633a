package com.talvetra.game.support.audio

/** The game engine's audio, as the app gives it. */
interface GameAudio
