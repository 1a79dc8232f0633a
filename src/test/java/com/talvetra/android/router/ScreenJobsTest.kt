/*
 * Drives the app's router services under Robolectric and checks the intents, broadcasts and
 * callbacks they produce. Each test gets a service through lookup() and calls it with a plain host
 * activity that setUp builds fresh. It then reads what was launched through started(), which tries
 * the host's start-for-result queue first and falls back to the application's queue. Settings are
 * written to KV and users to the user service before a call, because the routers' choice of screen
 * is asserted to depend on them. Broadcasts and posted work are delivered by idling the main
 * looper or by idleUntil.
 */
package com.talvetra.android.router

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.talvetra.android.module.feed.broadcast.FeedReceiver
import com.talvetra.android.module.luaview.router.LuaUniverseRouter
import com.talvetra.android.mvvm.luaview.view.LoginLuaActivity
import com.talvetra.android.mvvm.luaview.view.LoginVerifyLuaActivity
import com.talvetra.android.mvvm.luaview.view.LuaViewUnLoginActivity
import com.talvetra.momo.luaview.utils.LuaActivityProvider
import com.talvetra.android.router.feed.AtPositionBean
import com.talvetra.mls.InitData
import com.talvetra.mls.MLSBundleUtils
import com.talvetra.android.router.feed.FeedRouter
import com.talvetra.android.router.fundamental.ShareDialogBridge
import com.talvetra.android.router.fundamental.VideoUploadService
import com.talvetra.android.router.momo.GotoRouter
import com.talvetra.android.router.momo.GroupFeedRouter
import com.talvetra.android.router.momo.business.ShareRouter
import com.talvetra.android.router.momo.business.BusinessNavRouter
import com.talvetra.android.router.momo.business.ImageEditParam
import com.talvetra.android.router.momo.business.PublishCircleRouter
import com.talvetra.android.router.momo.business.ImageEditRouter
import com.talvetra.android.router.momo.business.VideoRecordParam
import com.talvetra.android.router.momo.business.VideoRecordRouter
import com.talvetra.android.router.momo.business.greet.GreetChecker
import com.talvetra.android.router.momo.business.message.ChatRouter
import com.talvetra.android.router.momo.business.pay.PayRouter
import com.talvetra.android.router.momo.business.statistics.GotoRouter2
import com.talvetra.android.router.momo.business.v.ShareLauncher
import com.talvetra.android.router.momo.util.AtFriendRouter
import com.talvetra.android.router.momo.util.EmotionRouter
import com.talvetra.android.router.momo.util.LuaViewRouter
import com.talvetra.android.router.momo.util.WebRouter
import com.talvetra.android.router.momo.util.WelcomeRouter
import com.talvetra.framework.storage.kv.KV
import com.talvetra.localapi.idleUntil
import com.talvetra.momo.common.activity.CommonShareActivity
import com.talvetra.momo.feed.bean.FeedPublishRouter
import com.talvetra.momo.feed.bean.PicPublishOptions
import com.talvetra.momo.message.activity.ChatActivity
import com.talvetra.momo.message.sayhi.activity.GreetDialog
import com.talvetra.momo.mk.bridge.MkBridge
import com.talvetra.momo.mk.dialog.MkDialog
import com.talvetra.momo.moment.activity.VideoRecordAndEditActivity
import com.talvetra.momo.moment.mvp.VideoInfoTransBean
import com.talvetra.momo.multpic.activity.ImageEditActivity
import com.talvetra.momo.multpic.entity.Photo
import com.talvetra.momo.publish.view.PublishFeedActivity
import com.talvetra.momo.publish.view.PublishGroupFeedActivity
import com.talvetra.momo.maintab.MaintabActivity
import com.talvetra.momo.profile.activity.UserProfileActivity
import com.talvetra.momo.service.bean.User
import com.talvetra.momo.service.user.UserService
import com.talvetra.momo.universe.notifacation.presentation.UniSessionListActivity
import com.talvetra.momo.video.model.Video
import com.talvetra.momo.videodraft.activity.VideoCutActivity
import com.talvetra.momo.webview.activity.WebviewActivity
import com.talvetra.momo.welcome.WelcomeActivity
import com.talvetra.moarch.account.AccountKit
import info.xudshen.android.appasm.AppAssembler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenJobsTest {
    /**
     * The Robolectric application is the context for routers that start screens outside the host;
     * those starts land in the application shadow's queue.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Rebuilt in setUp before each test, so no test sees another's queued starts on the host.
     */
    private lateinit var host: Activity

    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume, so routers get a live
        // activity to launch from.
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Takes the host's start-for-result first and, when that is null, the application's next
     * start. Each call consumes the intent it returns, so consecutive calls read consecutive
     * launches.
     */
    private fun started(): Intent = shadowOf(host).nextStartedActivityForResult?.intent ?: shadowOf(app).nextStartedActivity

    /**
     * The reified T lets call sites write lookup<FeedRouter>() instead of passing a class to the
     * assembler.
     */
    private inline fun <reified T> lookup(): T = AppAssembler.getService(T::class.java)

    /** RT-1: a picture publish opens the publish page; a real-shoot publish forces its limits. */
    @Test
    fun publishFeed() {
        lookup<FeedPublishRouter>().publish(host, PicPublishOptions().apply {
            contentText = "hi"
            picUrl = "http://p/1.jpg"
            // With realShootActivity set, the intent must carry maxImgSelect 1; reading 1 against
            // the default of 0 proves the extra was written.
            realShootActivity = true
        })
        val intent = started()
        assertEquals(PublishFeedActivity::class.java.name, intent.component!!.className)
        assertEquals("hi", intent.getStringExtra("content_txt"))
        // The single picUrl is sent as a one-element string list, not as a plain string.
        assertEquals(arrayListOf("http://p/1.jpg"), intent.getStringArrayListExtra("pic_list"))
        assertEquals(1, intent.getIntExtra("maxImgSelect", 0))
        assertEquals("发布动态", intent.getStringExtra("bar_txt"))
    }

    /** RT-2: a feed broadcast reaches the listener until unregister; mentions go into the comment JSON. */
    @Test
    fun feedReceiverAndMentions() {
        val router = lookup<FeedRouter>()
        val received = ArrayList<String?>()
        val handle = router.createReceiver(app, object : FeedRouter.ReceiveListener {
            override fun onReceive(intent: Intent?) {
                received += intent?.action
            }
        })
        // setPackage makes the broadcast explicit for the app's own package, so the receiver made
        // by createReceiver can get it.
        app.sendBroadcast(Intent(FeedReceiver.ACTION_FEED_PUBLISHED).setPackage(app.packageName))
        // Robolectric delivers broadcasts through the main looper, so idling here runs the
        // listener before unregister.
        shadowOf(Looper.getMainLooper()).idle()
        handle.unregister()
        // Sent after unregister, so if the receiver were still registered a second action would
        // show up in received.
        app.sendBroadcast(Intent(FeedReceiver.ACTION_FEED_REMOVED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(FeedReceiver.ACTION_FEED_PUBLISHED), received)
        val mention = AtPositionBean(0, 3).apply { momoid = "m1" }
        // The mention from 0 to 3 covers "@ab". The output keeps the text under content and lists
        // each mention as start, end and momoid in an at array.
        assertEquals("""{"content":"@ab hi","at":[{"start":0,"end":3,"momoid":"m1"}]}""", router.formatCommentContent("@ab hi", listOf(mention)))
    }

    /** RT-3: a chat image opens the share screen for its chat type; finishShareActivity closes it. */
    @Test
    fun shareScreens() {
        val launcher = lookup<ShareLauncher>()
        // Chat type "gchat" with group id g1. The expected from_type 106 and key_msg_from_type 2
        // are the values asserted for this case.
        launcher.shareImage(ShareLauncher.ImageShareConfig(host, "gchat", true, "g1", false, 10, true, "", "f1"))
        val intent = started()
        assertEquals(106, intent.getIntExtra("from_type", 0))
        assertEquals(2, intent.getIntExtra("key_msg_from_type", 0))
        // Builds the real share activity from the launched intent, so finishShareActivity has a
        // live instance to close.
        val share = Robolectric.buildActivity(CommonShareActivity::class.java, intent).setup().get()
        launcher.finishShareActivity()
        assertTrue(share.isFinishing)
    }

    /** RT-4: a QQ share result reaches the dialog's block, then its outcome with the page's callback. */
    @Test
    fun qqShareResultRelay() {
        val bridge = lookup<ShareDialogBridge>()
        val seen = ArrayList<String>()
        // The dialog's bridge holds share_panel_callback cb1, which is expected to reappear as
        // key_type_web_callback in the relayed result.
        bridge.registerCallbackReceiver(MkDialog(host, MkBridge(mapOf("share_panel_callback" to "cb1")))) { request, result, intent ->
            seen += "$request/$result/${intent.getStringExtra("key_type_web_callback")}/${intent.getStringExtra("error_msg")}"
        }
        // Passes 5 and 12 with an empty intent; the block first sees them as request 12 and result
        // 5.
        bridge.handleActivityResult(host, 5, 12, Intent())
        // Runs any work the bridge posted to the main looper before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // First comes the raw result, with no extras. Then comes a result of -1 that carries the
        // dialog's callback id and an error message.
        assertEquals(listOf("12/5/null/null", "12/-1/cb1/分享取消"), seen)
    }

    /** RT-5: chat opens with its mode and feed; who can be greeted; a VIP greet opens the greet page at once. */
    @Test
    fun openChatOrGreet() {
        // The JSON argument supplies feedid f9 and sayHelloRecommend 1. SHOW_MODE_HALF arrives as
        // key_show_mode 1, and the feed id and greet-reply marker appear as extras.
        lookup<ChatRouter>().openChatWithMode(host, "u1", "nearby", ChatRouter.ShowMode.SHOW_MODE_HALF, false, """{"feedid":"f9","sayHelloRecommend":1}""")
        val chat = started()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(1, chat.getIntExtra("key_show_mode", 0))
        assertEquals("f9", chat.getStringExtra("key_from_feedid"))
        assertEquals("greetRecUserProfile", chat.getStringExtra("show_greet_reply"))

        // With greeting enabled, only u2 (saved with showGreet 1) is greetable; u3 was never saved
        // and is not.
        KV.saveValue("key_greet_enabled", true)
        UserService.getInstance().saveUserSimple(User("u2").apply { showGreet = 1 })
        assertEquals(listOf(true, false), listOf("u2", "u3").map { lookup<GreetChecker>().isGreetable(it) })

        KV.saveValue("key_greet_dialog_enabled", true)
        // Greet dialog enabled plus a VIP user: the same openChat opens GreetDialog directly, with
        // show mode 2 and the source as afrom.
        KV.saveValue("key_current_user_vip", true)
        lookup<GotoRouter2>().openChat(host, "u2", "profile", ChatRouter.ChatEditNotice(), "f1", true)
        val greet = started()
        assertEquals(GreetDialog::class.java.name, greet.component!!.className)
        assertEquals(2, greet.getIntExtra("key_show_mode", 0))
        assertEquals("profile", greet.getStringExtra("afrom"))

        KV.saveValue("key_current_user_vip", false)
        // VIP off and payment required: the second openChat is expected to produce a cancelled
        // payment and no screen.
        KV.saveValue("key_greet_need_pay", true)
        var pay: PayRouter.PayResult? = null
        lookup<PayRouter>().registerPayReceiver(app, object : BroadcastReceiver() {
            // The receiver turns each pay broadcast into a PayResult through the router's own
            // parser.
            override fun onReceive(context: Context, intent: Intent) { pay = lookup<PayRouter>().parsePayResult(intent) }
        })
        // Empties the application's queue of started activities, so a start left from earlier
        // calls cannot satisfy the wait or the final check.
        shadowOf(app).clearNextStartedActivities()
        lookup<GotoRouter2>().openChat(host, "u2", "profile", ChatRouter.ChatEditNotice(), "f1", true)
        // Idles until either possible outcome appears, a pay result or a started screen.
        idleUntil { pay != null || shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(listOf(PayRouter.PayResult.Status.Cancel, null), listOf(pay?.status, shadowOf(host).nextStartedActivity))
    }

    /** RT-6: the navigators open their screens with their extras. */
    @Test
    fun navigators() {
        lookup<AtFriendRouter>().openSelectFriend(host, 3)
        val pick = shadowOf(host).nextStartedActivityForResult
        // The friend picker is started for a result with request code 1006, and the count of 3 is
        // passed as seletedCount.
        assertEquals(1006, pick.requestCode)
        assertEquals(3, pick.intent.getIntExtra("seletedCount", 0))

        val emotion = lookup<EmotionRouter>()
        // The key e_laugh maps to index 1. A known bracketed name yields a drawable, while the
        // unknown "[x]" yields null.
        assertEquals(1, emotion.getEmotionIndex("e_laugh"))
        assertTrue(emotion.getEmotionDrawable("[哭]") != null && emotion.getEmotionDrawable("[x]") == null)

        lookup<WebRouter>().openUrlWithParams(app, "https://m.example/p", hashMapOf("a" to "b"))
        val web = started()
        assertEquals(WebviewActivity::class.java.name, web.component!!.className)
        // The params map is appended as a query string, so a=b turns the page URL into the same
        // URL plus "?a=b".
        assertEquals("https://m.example/p?a=b", web.getStringExtra("url"))

        // Route "Chat" opens the session list, with remoteId copied from the params map as a
        // string extra.
        lookup<LuaUniverseRouter>().navigate(app, "Chat", hashMapOf("remoteId" to "r1"), emptyMap())
        val sessions = started()
        assertEquals(UniSessionListActivity::class.java.name, sessions.component!!.className)
        assertEquals("r1", sessions.getStringExtra("remoteId"))

        val nav = lookup<BusinessNavRouter>()
        nav.openUserDetail(host, "u9", "nearby")
        val profile = started()
        // The user id goes in as momoid and the source as afrom.
        assertEquals(listOf(UserProfileActivity::class.java.name, "u9", "nearby"),
            listOf(profile.component!!.className, profile.getStringExtra("momoid"), profile.getStringExtra("afrom")))
        nav.openBindPhone(host)
        // Bind-phone opens a web page; only its URL containing "bind-phone" is checked.
        assertTrue(started().getStringExtra("url")!!.contains("bind-phone"))
        // switchToLive needs a real main tab activity; with the flag true, its frame style becomes
        // "live_dark".
        val home = Robolectric.buildActivity(MaintabActivity::class.java).setup().get()
        nav.switchToLive(home, true)
        assertEquals("live_dark", home.liveFrameStyle)

        lookup<LuaViewRouter>().openLuaUrl("https://lua.example/page.lua")
        // The Lua page URL reaches the screen inside the serialized InitData under the bundle's
        // init-data key.
        assertEquals("https://lua.example/page.lua", (started().getSerializableExtra(MLSBundleUtils.KEY_INIT_DATA) as InitData).url)

        // getPublishIntent only builds the intent and starts nothing, so its component is read
        // directly.
        assertEquals(PublishGroupFeedActivity::class.java.name, lookup<GroupFeedRouter>().getPublishIntent(host).component!!.className)
        lookup<PublishCircleRouter>().openPublishCircle(host, "a1", "/v.mp4", "feed")
        assertEquals("live_recoder", started().getStringExtra("source"))

        lookup<WelcomeRouter>().launchWelcome(app, WelcomeRouter.WelcomeParam().apply { model = 2 })
        val welcome = started()
        assertEquals("com.talvetra.momo.welcome", welcome.action)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, welcome.flags)
        // The intent carries only an action and exactly these two flags, with no component;
        // resolving it through the package manager shows that the action maps to WelcomeActivity.
        assertEquals(WelcomeActivity::class.java.name, app.packageManager.resolveActivity(welcome, 0)?.activityInfo?.name)
    }

    /** RT-8: the login goto opens the Lua login page with its values; a guest's click opens the login goto. */
    @Test
    fun signInRoutes() {
        // The goto string names goto_login and a JSON body. username bob becomes presetUsername,
        // and loginType comes out as 2.
        lookup<GotoRouter>().executeGoto("""[|goto_login|{"username":"bob"}]""", app)
        val login = started()
        assertEquals(LoginLuaActivity::class.java.name, login.component!!.className)
        val page = login.getSerializableExtra(MLSBundleUtils.KEY_INIT_DATA) as InitData
        assertEquals(listOf("bob", 2), listOf(page.extras!!["presetUsername"], page.extras!!["loginType"]))

        val gotos = ArrayList<String?>()
        // Registers a handler for the same key that records the params and intercepts, so the
        // guest click below leaves a trace without opening a screen.
        lookup<GotoRouter>().register(object : GotoRouter.Handler {
            override fun getGotoKey() = "goto_login"
            override fun interceptGoto(context: android.content.Context, params: GotoRouter.GotoInfo): Boolean {
                gotos += params.params
                return true
            }
            override fun getExtras(params: GotoRouter.GotoInfo) = android.os.Bundle()
            override fun createIntent(context: android.content.Context): Intent? = null
        })
        val clicks = ArrayList<View>()
        val button = View(host)
        lookup<ShareRouter>().bindClickAction(button, { clicks += it }, "feed")
        // With no current user, the click does not run the action; it fires goto_login with the
        // source as its JSON params.
        button.performClick()
        assertEquals(listOf("""{"source":"feed"}"""), gotos)
        AccountKit.getAccountManager().saveAccount("u1", "s1", "n", "a", null)
        AccountKit.getAccountManager().setCurrentUser("u1")
        // After u1 is saved and made current, the click runs the action with the button itself, so
        // clicks holds exactly that one view.
        button.performClick()
        assertEquals(listOf(button), clicks)
        val screens = lookup<LuaActivityProvider>()
        assertEquals(listOf(LuaViewUnLoginActivity::class.java, LoginVerifyLuaActivity::class.java),
            listOf(screens.getUnLoginActivity(), screens.getLoginVerifyActivity()))
    }

    /** RT-7: recording opens with its settings; the picked images come back; the cutter and the editor get their limits. */
    @Test
    fun recordAndEditMedia() {
        val recorder = lookup<VideoRecordRouter>()
        // AdvancedRecord is expected to arrive in the bean as state 1, and the duration and label
        // are copied unchanged.
        recorder.startVideoRecord(host, VideoRecordParam().apply {
            state = VideoRecordParam.State.AdvancedRecord
            maxDuration = 15
            label = "daily"
        }, 7)
        val record = shadowOf(host).nextStartedActivityForResult
        assertEquals(VideoRecordAndEditActivity::class.java.name, record.intent.component!!.className)
        val bean = record.intent.getParcelableExtra<VideoInfoTransBean>(VideoRecordAndEditActivity.KEY_VIDEO_INFO)!!
        assertEquals(listOf(1, 15, "daily"), listOf(bean.state, bean.maxDuration, bean.label))

        val photo = Photo().apply { path = "/a.jpg"; tempPath = "/a_edit.jpg" }
        // Simulates the picker's result: media type IMAGE and a list holding one photo.
        val result = Intent().putExtra("EXTRA_KEY_MEDIA_TYPE", "IMAGE").putParcelableArrayListExtra("EXTRA_KEY_IMAGE_DATA", arrayListOf(photo))
        // Selected paths prefer the edited tempPath, while the edit results keep the original
        // path.
        assertEquals(listOf("/a_edit.jpg"), recorder.getSelectedPaths(result))
        assertEquals("/a.jpg", recorder.getImageEditResults(result)!![0].path)

        // Video length 9000 with a range from 2000 to 9000. The cutter gets request code 6, a
        // length of 9000 and a minimum cut of 2000.
        lookup<VideoUploadService>().openRecorder(host, Video("/v.mp4", 9000), VideoRecordParam().apply { startTime = 2000L; endTime = 9000L }, 6)
        val cut = shadowOf(host).nextStartedActivityForResult
        assertEquals(listOf(VideoCutActivity::class.java.name, 6, 9000L, 2000L), listOf(cut.intent.component!!.className, cut.requestCode,
            cut.intent.getLongExtra("VIDEO_LENGTH_TIME", 0), cut.intent.getLongExtra("VIDEO_MIN_CUT_TIME", 0)))

        lookup<ImageEditRouter>().startEdit(host, ImageEditParam().apply { width = 100; quality = 80 }, 5, "/b.jpg")
        val edit = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(ImageEditActivity::class.java.name, edit.component!!.className)
        // Width 100 and quality 80 pass through; the height was never set, and maxheight comes out
        // as 3000.
        assertEquals(listOf(100, 3000, 80), listOf(edit.getIntExtra("maxwidth", 0), edit.getIntExtra("maxheight", 0), edit.getIntExtra("quality", 0)))
        // The source path is wrapped in a Photo under key_edit_media.
        assertEquals("/b.jpg", edit.getParcelableExtra<Photo>("key_edit_media")!!.path)
    }
}
