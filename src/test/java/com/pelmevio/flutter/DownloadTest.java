/*
 * Tests the download channels end to end through Dart: starting, stopping, queueing and deleting
 * downloads of the example videos. The channel replies come back at once, while the copying runs
 * on a worker thread and reports through the main looper. So the tests wait with Dart.await, then
 * check the copies in the SDK download dir and the progress calls Java made to Dart.
 */
package com.pelmevio.flutter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.easefun.polyvsdk.PolyvSDKClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/** The videos are example/video's, abc and def, of 1703 bytes each. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Dart dart = new Dart();

    /** Calls the method on its channel; what it posts waits for the next Dart.await. */
    private Object send(String method, String vid) {
        // Map.of rejects null values, so a null vid is sent as the string "null". The reply is
        // read straight away, and a success with a null result reads as "null" through Dart.Reply.
        return dart.call(method, method, Map.of("vid", String.valueOf(vid))).value;
    }

    private Path stored(String vid) {
        return PolyvSDKClient.getInstance().getDownloadDir().toPath().resolve(vid + ".mp4");
    }

    private void assertDownloaded(String vid) throws Exception {
        assertArrayEquals(Files.readAllBytes(Path.of("example/video/" + vid + ".mp4")), Files.readAllBytes(stored(vid)));
    }

    /** Success is the one progress report without a total. */
    private long successes() {
        return dart.received.stream().filter(call -> call.hasArgument("progress") && !call.hasArgument("total")).count();
    }

    @Test
    public void downloadCopiesTheVideoAndReportsProgressOrTheError() throws Exception {
        send("download_start", "abc");
        Dart.await(() -> successes() == 1);
        assertDownloaded("abc");
        // The downloader copies in 1024-byte chunks, so 1703 bytes give two reports: 1024 of 1703
        // (about 0.601), then 1703 of 1703 (1.0). These are followed by the success report, which
        // has no total.
        assertEquals(List.of(Map.of("progress", 1024 / 1703.0, "total", 1703L), Map.of("progress", 1.0, "total", 1703L),
                Map.of("progress", 1.0)), dart.received.stream().map(call -> call.arguments).toList());
        send("download_start", "missing");
        // The three calls for abc come first, so the failure for the missing vid is the fourth.
        // Code 1 is the downloader's IO_ERROR, and the message carries the FileNotFoundException
        // from opening a file that does not exist.
        Dart.await(() -> dart.received.size() == 4);
        Map<?, ?> error = dart.received.get(3).argument("error");
        assertEquals(1, error.get("code"));
        assertTrue(error.get("message").toString().startsWith("java.io.FileNotFoundException"));
    }

    @Test
    public void stopHaltsTheDownload() throws Exception {
        assertEquals("null", send("download_start", "abc"));
        // Both calls return before the main looper runs. The begin posted by start then finds the
        // downloader no longer running, so no copy thread starts and no file is written.
        assertEquals("null", send("download_stop", "abc"));
        Dart.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Flutter调用Android 停止了", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Gives any stray worker time to post a report, then runs the looper, so an empty received
        // list shows that nothing was reported.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), dart.received);
        assertFalse(Files.exists(stored("abc")));
    }

    @Test
    public void stopAllHaltsEveryDownloadAndStartAllResumesThem() throws Exception {
        send("download_start", "abc");
        send("download_start", "def");
        assertEquals("null", send("download_stopAll", null));
        // After stopAll neither downloader is queued, so def is not waiting. startAll queues them
        // again in the order they were first created, which puts def behind abc.
        assertEquals("{isWating=false}", send("download_waiting", "def"));
        send("download_startAll", null);
        assertEquals("{isWating=true}", send("download_waiting", "def"));
        Dart.await(() -> successes() == 2);
        assertDownloaded("abc");
        assertDownloaded("def");
    }

    @Test
    public void aSecondDownloadWaitsWhileTheFirstRuns() throws Exception {
        send("download_start", "abc");
        send("download_start", "def");
        assertEquals("{isWating=false}", send("download_waiting", "abc"));
        assertEquals("{isWating=true}", send("download_waiting", "def"));
        Dart.await(() -> successes() > 0);
        // Handling abc's success report takes abc out of the running list and promotes def, so def
        // is no longer waiting.
        assertEquals("{isWating=false}", send("download_waiting", "def"));
        Dart.await(() -> successes() == 2);
    }

    @Test
    public void deleteRemovesTheStoredVideoWithOrWithoutADownloader() throws Exception {
        send("download_start", "abc");
        Dart.await(() -> successes() == 1);
        Files.write(stored("def"), new byte[1]);
        send("download_delete", "abc");
        send("download_delete", "def");
        assertFalse(Files.exists(stored("abc")) || Files.exists(stored("def")));
    }
}
