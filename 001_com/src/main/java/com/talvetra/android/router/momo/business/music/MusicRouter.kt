/*
 * Declares music operations for callers outside the music module. They cover checking whether a
 * keyed track is playing, starting and stopping playback, and downloading tracks, with progress
 * reported through a RecordListener.
 */
package com.talvetra.android.router.momo.business.music

interface MusicRouter {
    
    fun isMusicPlaying(key:String):Boolean
    
    fun playMusic(url:String)

    fun getMusicKey() : String

    fun playMusicWithCallback(url: String, callback: RecordListener)

    fun downloadMusic(key: String, dirName:String,fileSuffixName: String, url: String, callback: RecordListener)

    fun tryDownloadMusic(musicUrl : String,relativeDir : String,fileSuffixName : String,fileMd5 : String,callback: RecordListener) : Boolean

    fun stopMusic()
}
