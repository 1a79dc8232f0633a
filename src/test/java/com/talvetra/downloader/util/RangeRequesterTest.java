/*
 * Checks that a download task finishes a partly written file by fetching the rest by range from
 * the local API server, even when the first request fails. It also checks that the result matches
 * its MD5, that a file not matching is dropped so the next try fetches it whole, and two small
 * file-name and speed-format helpers. run() submits a task and polls its status.
 */
package com.talvetra.downloader.util;

import static org.junit.Assert.assertEquals;

import com.talvetra.downloader.bean.DownloadTask;
import com.talvetra.localapi.DownloadApiHandler;
import com.talvetra.localapi.LocalApiServer;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DL-1: a submitted task fetches the rest of its file by range, again after a failed attempt. */
@RunWith(RobolectricTestRunner.class)
public class RangeRequesterTest {

    @Test
    public void taskFetchesTheMissingRangeAfterAFailure() throws Exception {
        LocalApiServer server = LocalApiServer.start();
        try {
            DownloadApiHandler downloads = server.handler(DownloadApiHandler.class);
            // The song is 3000 bytes: ten digits repeated 300 times.
            byte[] song = "0123456789".repeat(300).getBytes();
            downloads.files.put("song.mp3", song);
            downloads.failNext = 1;
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3");
            // The first 1000 bytes are already on disk, so only bytes 1000..2999 should be
            // requested.
            Files.write(file.toPath(), Arrays.copyOf(song, 1000));
            String md5 = Md5Utils.toHexString(MessageDigest.getInstance("MD5").digest(song));
            DownloadTask task = new DownloadTask("https://cdn.example/download/song.mp3", file, md5);

            // The run ends DONE despite the injected failure, so the retry happens inside this one
            // run.
            assertEquals(DownloadTask.STATUS_DONE, run(task));
            assertEquals(0, downloads.failNext);
            assertEquals(md5, Md5Utils.md5OfFile(file));
            // The query string is removed before the extension is cut off.
            assertEquals("song", FileNames.getFileNameWithoutExtension(task.url + "?from=1"));
            // 3000 bytes per second is 3000 / 1024 ≈ 2.93, shown with one decimal as 2.9kb/s.
            assertEquals("2.9kb/s", SpeedFormatter.formatSpeed(song.length));

            // A file that does not match is dropped, so the next try fetches it whole.
            Files.write(file.toPath(), new byte[1000]);
            // With 1000 zero bytes the finished file cannot match the MD5, so this run fails; the
            // second run then starts from an empty file and succeeds.
            assertEquals(DownloadTask.STATUS_FAILED, run(new DownloadTask(task.url, file, md5)));
            assertEquals(DownloadTask.STATUS_DONE, run(new DownloadTask(task.url, file, md5)));
        } finally {
            server.stop();
        }
    }

    private static int run(DownloadTask task) throws InterruptedException {
        RangeRequester.submitTask(task, 1);
        // The loop polls up to 500 × 20 ms = 10 s and returns the status as it stands, so a stuck
        // task shows up as WAITING.
        for (int i = 0; i < 500 && task.status == DownloadTask.STATUS_WAITING; i++) {
            Thread.sleep(20);
        }
        return task.status;
    }
}
