/*
 * Tests the share module against a local API server whose ShareApiHandler holds share contents by
 * target id (`contents`), channel lists by source type (`syncLists`), and records each share
 * request in `sent`. setUp seeds target "t1" before each test, and tearDown stops the server. For
 * the board tests, `install` registers a launchable package so its channel can be offered, `cells`
 * collects the visible EmoteTextView cells of a dialog in layout order, and `board` builds the
 * share dialog with a confirm step, a "report" keyword model and a callback that appends results
 * to the caller's list. The router is looked up again on each access, and the activity is built
 * once per test instance and only when first used.
 */
package com.talvetra.android.share

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvetra.android.module.share.R
import com.talvetra.framework.storage.kv.KV
import com.talvetra.android.router.share.ShareParams
import com.talvetra.android.router.share.ShareRouter
import com.talvetra.android.router.share.model.ShareData
import com.talvetra.android.router.share.model.ShareModel
import com.talvetra.android.router.share.model.ShareResult
import com.talvetra.android.share.api.ShareInfoApi
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.ShareApiHandler
import com.talvetra.localapi.idleUntil
import com.talvetra.localapi.waitFor
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.android.view.EmoteTextView
import com.talvetra.http.exception.HttpBaseException
import com.talvetra.momo.share2.platform.SharePlatform
import com.talvetra.momo.util.WebShareParams
import info.xudshen.android.appasm.AppAssembler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalApiServer
    private lateinit var api: ShareApiHandler
    /**
     * A getter, so each use calls AppAssembler.getService afresh.
     */
    private val router get() = AppAssembler.getService(ShareRouter::class.java)
    /**
     * Lazy, so tests that never touch the activity (the url share and the share-info API) do not
     * build one.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        AppContext.init(app)
        server = LocalApiServer.start()
        api = server.handler(ShareApiHandler::class.java)
        // Content for "t1", read by the WeChat-bound share and by the share-info test.
        api.contents["t1"] = JSONObject().put("title", "Spring").put("text", "A walk").put("link", "https://s.example/t1")
    }

    @After
    fun tearDown() = server.stop()

    /** An outside app with a launcher screen, as the share board looks for it. */
    private fun install(pkg: String) {
        // The package gets an activity answering MAIN with the LAUNCHER category, so a query for
        // launcher activities finds it.
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg })
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /**
     * Depth-first over the view tree. A visible EmoteTextView is taken without looking inside it,
     * an invisible one yields nothing, and other leaves are skipped.
     */
    private fun cells(view: View): List<EmoteTextView> = when {
        view is EmoteTextView && view.visibility == View.VISIBLE -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Cast to Dialog, so its window's decor view can be searched for cells.
     */
    private fun board(platform: SharePlatform, data: ShareData, cancelable: Boolean, results: MutableList<ShareResult>) =
        router.createShareView(ShareParams.Builder(activity).setNeedConfirm(true).setCancelable(cancelable).setShareData(data)
            .setModel(ShareModel.ShareModelBuilder().setKeywords(listOf("report")).setEnabled(true).build()).setPlatform(platform)
            .setResultCallback { results += it }.build()) as Dialog

    /** SHARE-1: the router is found by lookup; an image shared by url reaches the API as pic_path and share_to. */
    @Test
    fun routerSharesImageByUrl() {
        // A thread-safe list, because waitFor reads it while the success callback may add from
        // another thread.
        val done = CopyOnWriteArrayList<Boolean>()
        // The error callback fails the test with the error's text.
        router.shareImageWithUrl("https://img.example/a.jpg", "friends", { done += true }, { fail(it.toString()) })
        waitFor { done.isNotEmpty() }
        val sent = api.sent.single()
        // sync_type is not passed by the caller; the router supplies "momo_feed" for an image
        // shared by url.
        assertEquals("momo_feed", sent["sync_type"])
        assertEquals("https://img.example/a.jpg", sent["pic_path"])
        assertEquals("friends", sent["share_to"])
    }

    /** SHARE-2: the board shows the channels the server gives (no sina, no uninstalled app); a click reaches the caller. */
    @Test
    fun dialogShowsServerChannels() {
        install("com.tencent.mm")
        // Of these four, weixin_friend stays because its package is installed, sina is dropped, qq
        // is dropped because no qq package is installed, and momo_feed stays, which makes two
        // cells.
        api.syncLists["web"] = listOf("weixin_friend", "sina", "qq", "momo_feed")
        val picked = CopyOnWriteArrayList<String>()
        val platform = object : SharePlatform {
            override fun onShareItemSelected(itemId: String) { picked += itemId }
            override fun onWeixinFriendClick() { picked += "weixin_friend clicked" }
        }
        val dialog = board(platform, ShareData().apply { fromType = "web" }, false, ArrayList())
        // The channel list comes from the server asynchronously, so the test waits for the cells
        // to appear.
        idleUntil { cells(dialog.window!!.decorView).size == 2 }
        val shown = cells(dialog.window!!.decorView)
        assertEquals(listOf("微信好友", "动态"), shown.map { it.text.toString() })
        // Showing the board writes a StatisticsLogger entry that carries both the page and the
        // window markers.
        assertTrue(ShadowLog.getLogsForTag("StatisticsLogger").any { "other.homepage" in it.msg && "window.shareboard" in it.msg })
        shown[0].performClick()
        // A click reports the item id first and then calls the channel-specific callback.
        assertEquals(listOf("weixin_friend", "weixin_friend clicked"), picked)
        // The click also dismisses the board.
        assertTrue(!dialog.isShowing)
    }

    /** SHARE-3: a picked channel fetches the share info, then hands it to WeChat or QQ; the result comes back. */
    @Test
    fun platformGetsFetchedContent() {
        install("com.tencent.mm")
        api.syncLists["web"] = listOf("weixin_friend")
        val results = CopyOnWriteArrayList<ShareResult>()
        val dialog = board(object : SharePlatform {}, ShareData().apply { fromType = "web"; targetId = "t1" }, true, results)
        idleUntil { cells(dialog.window!!.decorView).map { it.text.toString() } == listOf("微信好友") } // the server's channel, not the board's first "report" cell
        cells(dialog.window!!.decorView)[0].performClick()
        idleUntil { results.isNotEmpty() }
        // The result's detail names the channel that was picked.
        assertEquals("weixin_friend", results.single().detail)
        // The fetched title and link travel as extras on the started activity, addressed to the
        // installed package.
        val weixin = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", weixin.`package`)
        assertEquals("Spring", weixin.getStringExtra("title"))
        assertEquals("https://s.example/t1", weixin.getStringExtra("webpage_url"))

        // The qq share is started for a result from the given activity, with the url as targetUrl
        // and "momo" as appName.
        router.showShareDialog(activity, WebShareParams().apply { title = "T"; url = "https://s.example/q" }, "qq", 0)
        val qq = shadowOf(activity).nextStartedActivityForResult
        assertEquals("mqqapi://share/to_fri", qq.intent.dataString)
        assertEquals("https://s.example/q", qq.intent.getStringExtra("targetUrl"))
        assertEquals("momo", qq.intent.getStringExtra("appName"))
    }

    /** SHARE-4: text goes to a chat by its sync type, a topic to QQ with the server's text. */
    @Test
    fun textAndImageTasks() {
        api.contents["topic1"] = JSONObject().put("title", "Topic").put("text", "Join us").put("link", "https://s.example/topic1")
        // The sync type passed is "momo_friend", with remote id "remote1".
        router.shareWithParams(activity, listOf("momo", "friend").joinToString("_"), "remote1", "room1", WebShareParams())
        // The share runs asynchronously and ends with a toast, so the test waits for one before
        // checking the request and the toast text.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("remote1", api.sent.single()["remoteid"])
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())

        // The topic's title and link come from the server's content for "topic1", so the test
        // waits for the activity started after that fetch.
        router.shareTopic(activity, "topic1", "qq")
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val qq = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("Topic", qq.getStringExtra("title"))
        assertEquals("https://s.example/topic1", qq.getStringExtra("targetUrl"))
    }

    /** SHARE-5: the share info fills the caller's params and data; an unknown target is the server's error. */
    @Test
    fun shareInfoApi() {
        val data = ShareData().apply { targetId = "t1"; syncType = "qq"; link = "https://img.example/p.jpg" }
        val params = WebShareParams()
        // Returns after filling both objects: params.content from the text and params.url from the
        // link, while the data's link becomes its one photo.
        ShareInfoApi.getInstance().fetchShareInfo(data, params)
        assertEquals("A walk", params.content)
        assertEquals("https://s.example/t1", params.url)
        assertEquals(listOf("https://img.example/p.jpg"), data.subFeed.photoList.map { it.url })
        try {
            // "none" has no entry in contents, so the server's error surfaces as an
            // HttpBaseException carrying its message.
            ShareInfoApi.getInstance().fetchShareInfo(ShareData().apply { targetId = "none" }, params)
            fail()
        } catch (e: HttpBaseException) {
            assertEquals("分享内容不存在", e.message)
        }
    }

    /** SHARE-6: the app's start is ShareApplication's; the hot tag of the app config then badges its channel on the board. */
    @Test
    fun hotTagFromConfig() {
        // The manifest's application class.
        assertTrue(app is ShareApplication)
        install("com.tencent.mm")
        api.syncLists["web"] = listOf("weixin_friend", "momo_feed")
        val tag = JSONObject().put("name", "weixin_friend").put("title", "热").put("bgColor", "#FF0000")
        // The hot-tag JSON is stored as a string under shareHotIcon, inside the "195" entry of the
        // stored app config.
        KV.saveValue("appconfig_v2", JSONObject().put("195", JSONObject().put("shareHotIcon", tag.toString())).toString())
        // A fresh instance runs onCreate again, so the config saved above is read.
        ShareApplication().onCreate() // the next start, now that the config is stored
        val dialog = board(object : SharePlatform {}, ShareData().apply { fromType = "web" }, false, ArrayList())
        idleUntil { cells(dialog.window!!.decorView).size == 2 }
        // Each cell's badge is looked up in the cell's parent.
        val badges = cells(dialog.window!!.decorView).map { (it.parent as View).findViewById<View>(R.id.tag_bg) }
        // Only the first cell, the weixin_friend channel named in the tag, shows its badge.
        assertEquals(listOf(View.VISIBLE, View.GONE), badges.map { it.visibility })
        assertEquals("热", (badges[0].findViewById<TextView>(R.id.hot_text_view)).text.toString())
    }
}
