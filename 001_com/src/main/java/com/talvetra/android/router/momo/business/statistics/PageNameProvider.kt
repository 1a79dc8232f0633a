/*
 * Declares lookups for three page names: group space, onlooker list and topic.
 */
package com.talvetra.android.router.momo.business.statistics

interface PageNameProvider {
    fun getGroupSpacePageName(): String
    fun getOnlookerPageName(): String
    fun getTopicPageName(): String



}
