/*
 * Provides an empty implementation of the memberless MusicPlaceholder interface.
 */
package com.talvetra.android.router.momo.business.music

class MusicPlaceholderImpl : MusicPlaceholder {
}
