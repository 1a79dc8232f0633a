/*
 * Tests the music manager and picker screens against the local API server and a fake media store.
 * setUp starts the server and a host activity, and each test launches a screen through its static
 * startActivity. open() takes the intent the host last started, checks its target class, and
 * builds that activity with Robolectric. Lists fill off the main thread and post back, so the
 * tests wait with idleUntil, which idles the main looper between checks.
 */
package com.talvetra.molive.gui.activities.live.soundeffect;

import static com.talvetra.localapi.WaitForKt.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.framework.storage.kv.KV;
import com.talvetra.localapi.LocalApiServer;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.molive.gui.activities.live.soundeffect.activity.MusicManagerActivity;
import com.talvetra.molive.gui.activities.live.soundeffect.activity.MusicPickerActivity;
import com.talvetra.molive.gui.activities.live.soundeffect.fragment.MusicLocalFragment;
import com.talvetra.molive.gui.activities.live.soundeffect.fragment.MusicNetFragment;
import com.talvetra.molive.gui.common.view.SearchView;
import com.talvetra.molive.sdk.R;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicScreensTest {
    private LocalApiServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = LocalApiServer.start();
        // The host only launches screens; its shadow records each started intent.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends Activity> T open(Class<T> type) {
        // getNextStartedActivity consumes the intent, so each open() matches exactly one
        // startActivity call.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView.Adapter<?> adapter(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    private static File song(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // The file is zero-filled and its size matters: the local picker skips songs under 50 KB.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** The phone's media store, holding the songs a test gives it: a new cursor for each query, as a real one gives. */
    public static class Phone extends ContentProvider {
        /**
         * The test sets this after the provider is created. A query before it is set would throw a
         * NullPointerException.
         */
        Supplier<Cursor> songs;

        public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets a new cursor from the supplier, whatever its arguments, so a repeated
         * scan never reuses a cursor that is already closed.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return songs.get();
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void managerListsMyMusicAndTheConfiguredSources() throws Exception {
        // Saved my-music holds one JSON entry whose path is a real 60000-byte file, with state 2.
        KV.saveValue("molive_my_music", "[{\"id\":\"a\",\"title\":\"Song A\",\"path\":\"" + song("a.mp3", 60000) + "\",\"state\":2}]");
        MusicManagerActivity.startActivity(host);
        Activity activity = open(MusicManagerActivity.class);
        // The list must show exactly that one saved song.
        idleUntil(5, () -> adapter(activity, R.id.rv_music_list).getItemCount() == 1);
        // Visibility 0 is View.VISIBLE, so the from-net entry is shown.
        assertEquals(0, activity.findViewById(R.id.tv_music_from_net).getVisibility());
        activity.findViewById(R.id.tv_music_manager).performClick();
        // Clicking manage shows the cancel control, which must then be VISIBLE.
        assertEquals(0, activity.findViewById(R.id.tv_music_manager_cancel).getVisibility());
    }

    @Test
    public void pickerHostsTheFragmentOfItsType() {
        // The picker type passed to startActivity decides which fragment fills the container.
        MusicPickerActivity.startActivity(host, MusicPickerActivity.LOCAL_PICKER);
        FragmentActivity local = open(MusicPickerActivity.class);
        assertTrue(local.getSupportFragmentManager().findFragmentById(R.id.music_picker_container) instanceof MusicLocalFragment);
        MusicPickerActivity.startActivity(host, MusicPickerActivity.NET_PICKER);
        FragmentActivity net = open(MusicPickerActivity.class);
        assertTrue(net.getSupportFragmentManager().findFragmentById(R.id.music_picker_container) instanceof MusicNetFragment);
        // The net picker's action bar takes its title from the string resource.
        assertEquals(net.getString(R.string.hani_add_music_from_net), ((MusicPickerActivity) net).getSupportActionBar().getTitle());
    }

    @Test
    public void localPickerScansMp3sOfAtLeast50KbAndSearches() throws Exception {
        File blue = song("blue.mp3", 60000), tiny = song("tiny.mp3", 1000);
        // Registering under MediaStore.AUTHORITY sends the screen's media store queries to Phone.
        Robolectric.buildContentProvider(Phone.class).create(MediaStore.AUTHORITY).get().songs = () -> {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "album", "artist", "_data", "_display_name", "year", "_size", "duration"});
            cursor.addRow(new Object[]{1, "Blue", "<unknown>", "Ann", blue, "blue.mp3", "2020", 60000, 1000});
            cursor.addRow(new Object[]{2, "Tiny", "x", "Bob", tiny, "tiny.mp3", "2020", 1000, 1000});
            // Blue exists and has 60000 bytes; Tiny has only 1000; Gone points at a path that does
            // not exist. Only Blue should be listed.
            cursor.addRow(new Object[]{3, "Gone", "x", "Cid", "/nowhere/gone.mp3", "gone.mp3", "2020", 90000, 1000});
            return cursor;
        };
        MusicPickerActivity.startActivity(host, MusicPickerActivity.LOCAL_PICKER);
        Activity activity = open(MusicPickerActivity.class);
        idleUntil(5, () -> adapter(activity, R.id.rv_local_music).getItemCount() == 1);
        ((SearchView) activity.findViewById(R.id.search_view)).setText("zzz");
        // "zzz" matches nothing in Blue's row, so the list becomes empty.
        idleUntil(5, () -> adapter(activity, R.id.rv_local_music).getItemCount() == 0);
        ((SearchView) activity.findViewById(R.id.search_view)).setText("an");
        // Of Blue's fields, only the artist "Ann" contains "an", ignoring case, so Blue comes
        // back.
        idleUntil(5, () -> adapter(activity, R.id.rv_local_music).getItemCount() == 1);
    }

    @Test
    public void netPickerPagesCategoriesAndSearchesFromTheServer() throws Exception {
        MusicPickerActivity.startActivity(host, MusicPickerActivity.NET_PICKER);
        Activity activity = open(MusicPickerActivity.class);
        RecyclerView categories = activity.findViewById(R.id.rv_music_category);
        // The server supplies three categories.
        idleUntil(5, () -> categories.getAdapter().getItemCount() == 3);
        categories.measure(0, 0);
        // A RecyclerView creates view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null.
        categories.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder first = categories.findViewHolderForAdapterPosition(0);
        assertEquals("流行", ((TextView) first.itemView.findViewById(R.id.tv_category_name)).getText().toString());
        first.itemView.performClick();
        // Clicking the first category loads its songs from the server: 20 entries.
        idleUntil(5, () -> adapter(activity, R.id.rv_music_category_list).getItemCount() == 20);
        ((SearchView) activity.findViewById(R.id.search_view)).setText("singer 1");
        // The search is answered by the server with 15 results.
        idleUntil(5, () -> adapter(activity, R.id.rv_search_result).getItemCount() == 15);
    }
}
