/*
 * Posts params to a URL and returns the reply as ScoredDataList.
 */
package com.talvetra.android.fep.prediction

/**
 * Network post service
 */
internal interface PostService {

    fun <T> post(url: String, params: Map<String, String>): ScoredDataList

}
