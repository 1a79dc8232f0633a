/*
 * Declares MusicPlaceholder, an interface with no members.
 */
package com.talvetra.android.router.momo.business.music

interface MusicPlaceholder {
}
