/*
 * Supplies each page name as the fully qualified Java class name of the matching screen class, so
 * a name changes if that class is renamed or moved.
 */
package com.talvetra.android.router.momo.business.statistics

import com.talvetra.momo.group.activity.OnLookerListActivity
import com.talvetra.momo.group.fragment.GroupSpaceFragment
import com.talvetra.momo.topic.view.TopicActivity

class PageNameProviderImpl : PageNameProvider {
    override fun getGroupSpacePageName(): String {
        // This name is a fragment's class, while the other two are activities.
        return GroupSpaceFragment::class.java.name
    }

    override fun getOnlookerPageName(): String {
        return OnLookerListActivity::class.java.name
    }

    override fun getTopicPageName(): String {
        return TopicActivity::class.java.name
    }

}
