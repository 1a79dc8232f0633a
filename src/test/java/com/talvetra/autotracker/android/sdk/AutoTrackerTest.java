/*
 * Tests the auto tracker against a local tracker server, whose TrackerApiHandler serves element
 * configs from `elements` and records uploaded events in `events`. `configure` adds an element id
 * with its event name and waits until the SDK has pulled the config again, so later clicks or page
 * views can be matched. `awaitEvent` waits for an uploaded event with the given element_id and
 * returns the first one. The server is started before each test and stopped after it.
 */
package com.talvetra.autotracker.android.sdk;

import static com.talvetra.localapi.WaitForKt.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Button;

import com.talvetra.autotracker.android.sdk.data.MATDBManager;
import com.talvetra.autotracker.android.sdk.remote.MATSDKConfigManager;
import com.talvetra.localapi.LocalApiServer;
import com.talvetra.localapi.TrackerApiHandler;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** TRACK-1..3: the tracker as the app's start sets it up, against the local tracker server. */
@RunWith(RobolectricTestRunner.class)
public class AutoTrackerTest {
    public static class PageActivity extends Activity {
    }

    /**
     * The page's element id is the activity's canonical name; a view's id appends "-button1" to
     * it.
     */
    private static final String PAGE = PageActivity.class.getCanonicalName();
    private LocalApiServer server;
    private TrackerApiHandler tracker;

    @Before
    public void setUp() throws Exception {
        server = LocalApiServer.start();
        tracker = server.handler(TrackerApiHandler.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void clickOnConfiguredViewIsStoredUploadedAndCleared() throws Exception {
        Activity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        Button button = new Button(activity);
        button.setId(android.R.id.button1);
        activity.setContentView(button);
        // Configured after the view exists but before the click, so the click matches the element
        // and is recorded.
        configure(PAGE + "-button1", "tap");

        MomoAutoTrackerHelper.trackViewOnClick(button);
        // flush pushes the stored events to the server.
        MomoAutoTrackerAPI.sharedInstance().flush();

        assertEquals("tap", awaitEvent(PAGE + "-button1").getString("event_name"));
        // After the upload, the local event store is emptied.
        idleUntil(() -> MATDBManager.getInstance(activity).query().isEmpty());
    }

    @Test
    public void loadUrlGivesThePageTheBridge() throws Exception {
        WebView webView = new WebView(Robolectric.buildActivity(PageActivity.class).setup().get());
        // loadUrl registers the JavaScript interface named below and loads the url.
        MomoAutoTrackerHelper.loadUrl(webView, "https://h5.example/page");

        AppWebViewInterface bridge = (AppWebViewInterface) Shadows.shadowOf(webView).getJavascriptInterface("Momo_App_Report_Sdk_Bridge");
        assertEquals("https://h5.example/page", Shadows.shadowOf(webView).getLastLoadedUrl());
        // Called directly, as the page's script would call it through the bridge.
        bridge.track("h5-banner", "h5_show");
        MomoAutoTrackerAPI.sharedInstance().flush();
        assertEquals("h5_show", awaitEvent("h5-banner").getString("event_name"));
    }

    @Test
    public void startedActivityIsAPageViewAndItsStopEndsTheSession() throws Exception {
        configure(PAGE, "page_view");
        ActivityController<PageActivity> page = Robolectric.buildActivity(PageActivity.class).setup();
        // Waits until the page view is either uploaded or stored locally with the page's element
        // id.
        idleUntil(() -> hasEvent(PAGE) || MATDBManager.getInstance(page.get()).query().stream().anyMatch(e -> PAGE.equals(e.getElement_id())));

        // After the stop, the page_view event is expected on the server.
        page.pause().stop();
        assertEquals("page_view", awaitEvent(PAGE).getString("event_name"));
    }

    private void configure(String elementId, String eventName) throws Exception {
        tracker.elements.put(new JSONObject().put("elementId", elementId).put("eventName", eventName));
        AtomicBoolean pulled = new AtomicBoolean();
        MATSDKConfigManager.getInstance(RuntimeEnvironment.getApplication()).pullSDKConfig(list -> pulled.set(true));
        // The config callback sets the flag, which ends the wait.
        idleUntil(pulled::get);
    }

    private boolean hasEvent(String elementId) {
        return tracker.events.stream().anyMatch(e -> elementId.equals(e.optString("element_id")));
    }

    private JSONObject awaitEvent(String elementId) throws Exception {
        idleUntil(() -> hasEvent(elementId));
        // hasEvent has already found a match, so get() returns a value here.
        return tracker.events.stream().filter(e -> elementId.equals(e.optString("element_id"))).findFirst().get();
    }

}
