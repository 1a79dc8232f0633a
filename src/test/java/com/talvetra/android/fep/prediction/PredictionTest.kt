/*
 * Exercises page-transition prediction under Robolectric, with a local API server per test. Pages
 * are built from a bid and a url that carries a major version. Dispatched visits are stored, and
 * BidResolver turns Tactics (a window in seconds, a count and a type) into the bids that qualify.
 * Further tests check that a reported transition leads to a downloaded zip in the cache, that
 * polling fetches frequent pages, and that the fetch queue merges and orders entries before the
 * downloader. The last two drive the debug overlay and check the keys a page derives from its url.
 */
package com.talvetra.android.fep.prediction

import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import com.talvetra.android.fep.prediction.PredictionManager.PageType
import com.talvetra.android.fep.prediction.PredictionManager.Scope
import com.talvetra.android.fep.prediction.tasks.PollingTask
import com.talvetra.android.fep.prediction.tasks.PredictionTaskDispatcher
import com.talvetra.framework.storage.kv.KV
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.idleUntil
import java.io.File
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class PredictionTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalApiServer

    @Before
    fun setUp() {
        server = LocalApiServer.start()
    }

    @After
    fun tearDown() = server.stop()

    private fun page(bid: String) =
        PageFactory.createPageFull(bid, bid, "https://m.example/v-/2.x/$bid/index.html?from=test", PageType.Standard, Scope.Local)

    /**
     * The string form of the result quotes each bid, which is why the tests search for "\"bid\"".
     */
    private fun bids(tactic: Tactic) = BidResolver.resolve(listOf(tactic)).toString()

    @Test
    fun startInitsPrediction() {
        // the app's start set the config and registered the store, which keeps the visits
        assertEquals(RecommendPostService, PredictionConfig.api)
        PredictionTaskDispatcher.dispatch(PredictionManager.newBuilder(page("fep1")).build())
        // One visit inside the last 60 seconds meets count 1, so fep1 qualifies.
        assertTrue(bids(Tactic(seconds = 60, count = 1, type = 2)).contains("\"fep1\""))
    }

    @Test
    fun reportedTransitionIsRecordedPostedAndDownloaded() {
        PredictionManager.newBuilder(page("fep2")).reportIfEnabled()
        // The report is expected to lead to version 1 of fep2 being downloaded as fep/fep2_1.zip
        // under the cache directory.
        idleUntil { File(app.cacheDir, "fep/fep2_1.zip").exists() }
        assertTrue(bids(Tactic(seconds = 60, count = 1, type = 2)).contains("\"fep2\""))
    }

    @Test
    fun pollingAsksForTheFrequentPages() {
        // Three visits to fep3 before polling are meant to make it frequent enough to be fetched.
        repeat(3) { PredictionTaskDispatcher.dispatch(PredictionManager.newBuilder(page("fep3")).build()) }
        PollingTask.polling()
        idleUntil { File(app.cacheDir, "fep/fep3_1.zip").exists() }
    }

    @Test
    fun queueMergesSortsAndFeedsTheDownloader() {
        val downloaded = Collections.synchronizedList(mutableListOf<String?>())
        PredictionConfig.downloader = { downloaded.add(it.bid) }
        fun data(bid: String, score: Int, zip: String = "z") = ScoredData(bid = bid, newest_version = 1, zip_url = zip, pageType = "1", score = score)
        // q1 comes twice, with scores 1 and 9, and q3 has an empty zip url. The expected downloads
        // are q1 then q2, once each. That order means duplicates merge keeping score 9, which
        // beats q2's 5, entries run from the highest score, and an entry without a zip is dropped.
        runBlocking { FetchChannel.submitFetchList(listOf(data("q1", 1), data("q2", 5), data("q1", 9), data("q3", 7, zip = ""))) }
        idleUntil { downloaded.contains("q2") }
        assertEquals(listOf("q1", "q2"), downloaded.filter { it!!.startsWith("q") })
    }

    @Test
    fun tacticsCountVisitsAndDays() {
        val from = page("from5")
        // Three transitions from5→a5 and one plain visit to b5.
        repeat(3) { PredictionTaskDispatcher.dispatch(PredictionManager.RequestBuilder().setFrom(from).setTo(page("a5")).build()) }
        PredictionTaskDispatcher.dispatch(PredictionManager.newBuilder(page("b5")).build())
        // Count 3 within 60 seconds keeps a5, seen three times, and leaves out b5, seen once.
        val often = bids(Tactic(seconds = 60, count = 3, type = 2))
        assertTrue(often.contains("\"a5\"") && !often.contains("\"b5\""))
        // With a one-day window, count 1 and the default type, the single b5 visit qualifies.
        assertTrue(bids(Tactic(seconds = 86400, count = 1)).contains("\"b5\""))
        // Resolving from from5's page id gives only a5, the page reached from it.
        assertEquals("[\"a5\"]", BidResolver.EventStore.resolveBids(listOf(Tactic(seconds = 60, count = 1, type = 2)), from.pageId).toString())
    }

    @Test
    fun debugWindowShowsThePathAndTogglesTheDownloadDelay() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShadowSettings.setCanDrawOverlays(true)
        FepDebugWindow.show(activity)
        // The overlay is the last view added to the activity's window manager.
        val root = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last() as ViewGroup
        // The toggle is the third child of the overlay's first row, and the path list sits in its
        // second row.
        val toggle = ((root.getChildAt(0) as ViewGroup).getChildAt(2) as Button)
        assertEquals("启用/禁用延时", toggle.text)
        toggle.performClick()
        // The first click turns the delay on, enabling reports and saving the flag in KV under the
        // window's tag; the second click turns it off.
        assertTrue(PredictionConfig.reportEnabled && KV.getBoolean(FepDebugWindow.getTag(), false))
        toggle.performClick()
        assertFalse(PredictionConfig.reportEnabled)
        // Reporting is off here, yet the path list is still expected to show this transition with
        // its To: url.
        PredictionManager.newBuilder(page("fep6")).reportIfEnabled()
        val path = (root.getChildAt(1) as ViewGroup).getChildAt(0) as ListView
        idleUntil { path.adapter.count > 0 && (path.adapter.getItem(0) as String).contains("To:https://m.example/v-/2.x/fep6/") }
    }

    @Test
    fun pagesGiveTheirKeys() {
        val page = PageFactory.createPageFull("feed", "b7", "https://m.example/v-/3.x/feed/index.html?x=1", PageType.Standard, Scope.Local)
        // statKey joins the bid, the url without its query and the file name with underscores;
        // cacheKey leaves out the file name; bigVersion is the number before ".x".
        assertEquals("b7_https://m.example/v-/3.x/feed/index.html_index.html", page.statKey)
        assertEquals("b7_https://m.example/v-/3.x/feed/index.html", page.cacheKey)
        assertEquals("3", page.bigVersion)
        // A null url gives "null" for both url parts of statKey.
        assertEquals("b9_null_null", PageFactory.createPageFull("x", "b9", null, PageType.Standard, Scope.Local).statKey)
        val native = PageFactory.createPage("home")
        assertEquals("home", native.statKey)
        assertFalse(native.isBidMissing())
        // A bid of "0" counts as missing, while a native page made from a name alone does not.
        assertTrue(PageFactory.createPageFull("x", "0", "https://m.example/a", PageType.Legacy, Scope.Global).isBidMissing())
    }
}
