/*
 * Serves user, feed and relation requests by reading and writing shared singletons, so every
 * change made here is visible app-wide. Feed settings travel as JSON through the companion's KV
 * pair. Relation changes run in a fixed order: change the in-memory relation record, adjust the
 * FriendSettings counters, then persist through UserService; removeUser also broadcasts through
 * FriendListReceiver. Location updates stamp the signed-in user at once and leave the stored
 * update to a queued LocationUpdateTask.
 */
package com.talvetra.android.router.momo

import android.content.Context
import android.content.Intent
import com.talvetra.android.router.momo.a.UserInfo
import com.talvetra.framework.location.LocationReporter
import com.talvetra.framework.storage.kv.KV
import com.talvetra.moarch.account.AccountUser
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.AppSession
import com.talvetra.momo.android.broadcast.FriendListReceiver
import com.talvetra.momo.businessmodel.user.UserRelationModel
import com.talvetra.momo.eventbus.ActionEvent
import com.talvetra.momo.fullsearch.search.SearchManager
import com.talvetra.momo.mvp.common.model.ModelManager
import com.talvetra.mmutil.web.WebPageLauncher
import com.talvetra.mmutil.web.WebPageParams
import com.talvetra.momo.protocol.http.UserApi
import com.talvetra.momo.router.ProfileRouter
import com.talvetra.momo.service.bean.User
import com.talvetra.momo.service.bean.feed.UserFeedSetting
import com.talvetra.momo.service.sessions.SessionService
import com.talvetra.momo.service.user.UserService
import com.talvetra.momo.setting.FriendSettings
import com.talvetra.mmutil.StringUtils
import de.greenrobot.event.EventBus
import info.xudshen.android.appasm.AppAssembler
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements UserRouter by forwarding to session, user service, settings and search
 * singletons. Feed settings are kept per user in KV as JSON.
 */
class UserRouterImpl : UserRouter {
    /**
     * Feed settings live in KV under "user_feed_setting_" plus the id; for id 1001 the key is
     * user_feed_setting_1001.
     */
    companion object{
        /**
         * An empty stored value counts as absent. A missing entry and text that fails JSON parsing
         * both return null, so callers can't tell them apart.
         */
        fun loadFeedSetting(momoId: String): UserFeedSetting? {
            val databaseValue = KV.getString("user_feed_setting_$momoId", "")
            if (databaseValue.isNotEmpty()) {
                try {
                    val setting = UserFeedSetting()
                    setting.parseJson(JSONObject(databaseValue))
                    return setting
                } catch (ignored: JSONException) {
                    return null
                }
            }
            return null
        }

        /**
         * A null setting is written as an empty string, which loadFeedSetting reads back as null,
         * so saving null in effect clears the entry.
         */
        fun saveFeedSetting(momoId: String, feedSetting: UserFeedSetting?) {
            val value = feedSetting?.toJson()?.toString() ?: ""
            KV.saveValue("user_feed_setting_$momoId", value)
        }

    }
    /**
     * A negative feedCount means background-only mode, and it applies only to the signed-in user's
     * own id; for any other id nothing is written. Otherwise the cached user's count is set and a
     * fresh setting replaces the stored one. Example: feedCount -1 with a stored setting keeps
     * that setting's other fields and swaps only its background. Example: feedCount 3 stores a new
     * setting with just the background and moment count set.
     */
    override fun updateUserState(momoId: String, feedCount: Int, feedBackground: String, momentCount: Int) {
        val user = SessionService.findUser(momoId)
        if (feedCount < 0) {
            val me = AppSession.getCurrentUser()
            if (me != null && me.momoid == momoId) {
                val setting = loadFeedSetting(momoId)
                if (setting != null) {
                    setting.background = feedBackground
                }
                // This runs even when nothing was loaded; saving null writes an empty value, so
                // the background passed in is not kept.
                saveFeedSetting(momoId, setting)
            }
        } else {
            user?.feedCount = feedCount
            val setting = UserFeedSetting()
            setting.background = feedBackground
            val moment = UserFeedSetting.Moment()
            moment.momentCount = momentCount
            setting.moment = moment
            saveFeedSetting(momoId, setting)
        }
    }

    /**
     * Acts on the signed-in user rather than on an id argument, and does nothing when nobody is
     * signed in. Pictures are applied only if profile feed info exists, but updateFeedInfo runs
     * either way, with a null info in that case.
     */
    override fun loadUsers(feedId: String, feedCount: Int, pictures: Array<String>, callback: UserRouter.Callback) {
        val user = AppSession.getCurrentUser()
        if (user != null) {
            user.feedCount = feedCount
            user.feedId = feedId
            val feedInfo = user.profileFeedInfo
            feedInfo?.setPictures(pictures)
            UserService.getInstance().updateFeedInfo(user.momoid, feedCount, user.profileFeedInfo)

        }
    }

    override fun saveUserValue(momoId: String, lastFeed: String) {
        UserService.getInstance().updateLastFeed(momoId, lastFeed)
    }

    /**
     * Unlike loadUsers, nothing is saved when the user has no profile feed info, though
     * the in-memory count and id are still set.
     */
    override fun updateUsers(momoId: String, feedId: String, feedCount: Int, pictures: Array<String>) {
        val u: User? = UserService.getInstance().get(momoId)
        if(u != null){
            u?.feedCount = feedCount
            u?.feedId = feedId
            val feedInfo = u.profileFeedInfo
            if (feedInfo != null) {
                feedInfo.setPictures(pictures)
                UserService.getInstance().updateFeedInfo(u.momoid, feedCount, u.profileFeedInfo)
            }
        }
    }

    override fun parseUser(json: JSONObject): UserInfo {
        val s = UserApi.parseUserSample(json)
        return s
    }

    override fun updateUserField(momoId: String, LoadImageId: String, name: String) {
        UserService.getInstance().saveAvatarAndName(momoId,LoadImageId,name)
    }

    /**
     * Parses each JSON string into a user and saves it, all inside one database transaction. An
     * exception, such as one malformed entry, skips setTransactionSuccessful, so the transaction
     * ends without being marked successful and the error is swallowed. Entries that parse to null
     * are skipped without failing the rest.
     */
    override fun deleteUsers(jsonStrList: List<String>) {
        try {
            UserService.getInstance().db.beginTransaction()
            for (jsonStr in jsonStrList) {
                val json = JSONObject(jsonStr)
                val user = UserApi.parseUserSample(json)
                if (user != null) {
                    UserService.getInstance().saveUserSimple(user)
                }
            }
            UserService.getInstance().db.setTransactionSuccessful()
        } catch (ignore: Exception) {
        } finally {
            UserService.getInstance().db.endTransaction()
        }
    }

    override fun isCurrentUser(momoId: String): Boolean {
        return AppSession.hasCache(momoId)
    }

    /**
     * Returns true when at least one fetched user matches an invalidMap entry by momoid, and false
     * when the fetch yields null or nothing matches. Every fetched user is stored first. Example:
     * ids [a, b] with only b in invalidMap updates b's AccountUser and returns true.
     */
    override fun syncAccounts(momoids: Array<String>, invalidMap: Map<String, AccountUser>): Boolean {
        val users = UserApi.getInstance().fetchUsers(momoids)
        users?.let { UserService.getInstance().saveUserSimple(it) }
        var result = false
        //把最新的用户资料写回失效的账号用户
        users?.forEach { user ->
            val excUser = invalidMap[user.momoid]
            if (excUser != null) {
                excUser.setUser(user)
                result = true
            }
        }
        return result
    }

    override fun currentUserId(): String? {
        return AppSession.getMomoId()
    }

    /**
     * Null items and items without a label are dropped, so the list may hold fewer than maxNum
     * entries. When the search returns null, the result is an empty list, never null.
     */
    override fun findUsers(keyword: String, maxNum: Int): MutableList<UserInfo> {
        val searchList = SearchManager.getInstance().search(keyword, maxNum);
        val value: MutableList<UserInfo> = ArrayList()
        if (searchList != null)
            for (searchItem in searchList) {
                if (searchItem == null || searchItem?.getLabel() == null) continue
                val lebal = searchItem.getLabel()
                value.add(lebal)
            }
        return value
    }

    /**
     * Nothing happens without a signed-in user. The in-memory stamp is set before the task is
     * queued, so the LocationUpdateTask run later persists this same stamp.
     */
    override fun updateLocation(lat: Double, lng: Double, accuracy: Float, force: Boolean, src: Int) {
        val user = AppSession.getCurrentUser()
        if (user != null) {
            LocationReporter.report("UserRouterImpl",lat,lng,accuracy,force,src)
            user.setLocTimesec(System.currentTimeMillis())
            TaskExecutor.execute(2, LocationUpdateTask(user))
        }
    }

    override fun updateTimestamp(interval: Long) {
        FriendSettings.setTimestamp(interval)
    }

    override fun openUserProfile(context: Context, url: String) {
        WebPageLauncher.open(context, WebPageParams.Builder().url(url).build())
    }


    override fun currentUser(): UserInfo? {
        return AppSession.getCurrentUser()
    }

    override fun getUser(momoId: String): UserInfo? {
        return UserService.getInstance().get(momoId)
    }

    /**
     * Records a new friend: stores the relation, lifts any block, adds one to total friends, and
     * also adds one to the mutual count when relation is "both". It then posts an ActionEvent
     * carrying the id on the default EventBus. Example: "both" with totals 5 and 2 leaves 6 and 3.
     */
    override fun updateUserValue(friendMomoId: String, relation: String) {
        UserService.getInstance().updateRelationString(friendMomoId, relation)
        UserService.getInstance().removeBlackUser(friendMomoId)
        val model = ModelManager.getModel(UserRelationModel::class.java)
        FriendSettings.setTotalFriends(FriendSettings.getTotalFriends() + 1)
        if ("both" == relation) {
            FriendSettings.setMutualCount(FriendSettings.getMutualCount() + 1)

        }
        UserService.getInstance().removeBlackUser(friendMomoId)
        val event = ActionEvent(".action.blocklist.delete.block", friendMomoId)
        EventBus.getDefault().post(event)

    }

    override fun hasCurrentUser(): Boolean {
        return AppSession.isLoggedIn()
    }

    override fun findUser(momoId: String): UserInfo? {
        return SessionService.findUser(momoId)
    }

    override fun loadUser(momoId: String): UserInfo? {
        return UserService.getInstance().getSimpleUser(momoId)
    }

    /**
     * Fills a new User through UserApi, then stores it with UserService and puts it in
     * SessionService keyed by the filled momoid.
     */
    override fun queryUser(momoId: String): UserInfo {
        val u = User()
        UserApi.getInstance().fillUser(u, momoId)
        UserService.getInstance().saveUserSimple(u)
        SessionService.putUser(u.momoid, u)
        return u
    }

    /**
     * params is used as the user id for followUser, so this call changes the relation and
     * counters, then returns the relation record or null.
     */
    override fun fetchUser(params: String): UserInfo? {
        val user = followUser(params)
        return user
    }

    /**
     * Drops the relation one step: "both" becomes "fans" and lowers the mutual count, "follow"
     * becomes "none", and other values stay. The friend is removed and total friends lowered even
     * without a relation record. Each decrement happens only while its counter is above zero.
     * Example: total 1, relation "both", mutual 1 leaves both counters at 0.
     */
    override fun removeUser(userId: String) {
        val me = AppSession.getCurrentUser()
        val model = ModelManager.getModel(UserRelationModel::class.java)
        val relation = model.findRelation(userId)
        if (me == null) return
        if (relation != null) {
            if ("both" == relation.relation) {
                relation.relation = "fans"
                if (FriendSettings.getMutualCount() > 0) {
                    FriendSettings.setMutualCount(FriendSettings.getMutualCount() - 1)
                }
            } else if ("follow" == relation.relation) {
                relation.relation = "none"
            }
        }
        UserService.getInstance().removeFriend(userId)
        if (FriendSettings.getTotalFriends() > 0) {
            FriendSettings.setTotalFriends(FriendSettings.getTotalFriends() - 1)
        }
        // The broadcast carries the id, the follower counters and total friends, plus the new
        // relation only when one was found. The stored relation string is updated after sending.
        val intent = Intent(FriendListReceiver.ACTION)
        intent.putExtra("key_momoid", userId)
        intent.putExtra("newfollower", FriendSettings.getNewFollowerCount())
        intent.putExtra("followercount", FriendSettings.getFollowerCount())
        intent.putExtra("total_friends", FriendSettings.getTotalFriends())
        if (relation != null) {
            intent.putExtra("relation", relation.relation)
        }
        FriendListReceiver.send(intent)
        if (relation != null) {
            UserService.getInstance().updateRelationString(userId, relation.relation)
        }
    }

    /**
     * Raises the relation one step: "none" becomes "follow", and "fans" becomes "both" with the
     * mutual count raised by one. Other values stay as they are but are still stored. Returns the
     * relation record, or null when none exists; with nobody signed in, the record is returned
     * unchanged.
     */
    fun followUser(momoid: String): User? {
        val user: User? = ModelManager.getModel(UserRelationModel::class.java).findRelation(momoid)
        val model = ModelManager.getModel(UserRelationModel::class.java)
        if (AppSession.getCurrentUser() != null && user != null) {
            if ("none" == user.relation) {
                user.relation = "follow"
            } else if ("fans" == user.relation) {
                user.relation = "both"
                FriendSettings.setMutualCount(FriendSettings.getMutualCount() + 1)
            }
            // Picks one counter from the profile. Official accounts, anchors and profiles with a
            // non-empty commerce id add one to the follow count, and any other profile adds one to
            // total friends. When there is no profile, neither counter changes. Example: a
            // non-official profile with no live info and an empty commerce id raises total friends
            // by one.
            val i = AppAssembler.getService(ProfileRouter::class.java)
            val profileInfo = i.getProfile(momoid)
            if (profileInfo != null) {
                if (!profileInfo.official) {
                    val profileLiveInfo = profileInfo.getProfileLiveInfo()
                    if (profileLiveInfo == null || !profileLiveInfo.isAnchor()) {
                        if (!StringUtils.isEmpty(profileInfo.getCommerceId())) {
                            FriendSettings.setFollowCount(FriendSettings.getFollowCount() + 1)
                        } else {
                            FriendSettings.setTotalFriends(FriendSettings.getTotalFriends() + 1)
                        }
                    } else {
                        FriendSettings.setFollowCount(FriendSettings.getFollowCount() + 1)
                    }
                } else {
                    FriendSettings.setFollowCount(FriendSettings.getFollowCount() + 1)
                }
            }
            UserService.getInstance().addFriend(user)
            UserService.getInstance().updateRelationString(user.momoid, user.relation)
        }
        return user
    }

}
