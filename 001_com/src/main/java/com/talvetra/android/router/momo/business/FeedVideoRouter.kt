package com.talvetra.android.router.momo.business

/**
 * Feed 视频路由接口
 */
interface FeedVideoRouter {
    /**
     * 获取 Feed 的视频 URL
     * 
     * @param feedVideoId Feed 视频 ID
     * @return 视频 URL
     */
    fun getFeedVideoUrl(feedVideoId: String): String

    /**
     * 预加载视频列表
     * 
     * @param lists 需要预加载的视频列表
     */
    fun preloadVideos(lists: List<Any>)

    /**
     * 设置微视频自动播放开关
     * 
     * @param autoPlay 是否自动播放
     */
    fun setMicroVideoAutoPlay(autoPlay: Boolean)

    /**
     * 获取当前是否可以自动播放视频
     * 
     * @return true 如果可以自动播放
     */
    fun isAutoPlayEnabled(): Boolean
}
