/*
 * Replays a script of Dart-side calls against a Robolectric MainActivity and prints what Java
 * sends back. Each line that is not blank and not a # comment is echoed, its key=value words
 * become the argument map, and its first word picks the action: wait, view, or a channel call.
 * After every line, report() drains the main looper and prints the new calls Java made to Dart and
 * the activities it opened; at the end, the files in the download dir are listed.
 */
package com.pelmevio.flutter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.video.PolyvVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The README's example: plays the Dart side from the calls file that -Dcalls names and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private Dart dart;
    /**
     * Index into dart.received of the next call to print. It is kept across report() calls, so
     * each call is printed exactly once.
     */
    private int printed;

    @Test
    public void run() throws Exception {
        dart = new Dart();
        // Without -Dcalls the script is example/calls.txt, resolved against the working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            String[] words = line.trim().split("\\s+");
            // A blank line trims to an empty string and splits into [""], so it is skipped here
            // along with # comments.
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            Map<String, Object> arguments = new HashMap<>();
            for (String word : words) {
                if (word.contains("=")) {
                    arguments.put(word.split("=")[0], word.split("=")[1]);
                }
            }
            if (words[0].equals("wait")) {
                // Until nothing has been posted to the main looper for half a second (30 s at most).
                long end = System.currentTimeMillis() + 30_000;
                // quiet counts milliseconds without pending work, adding 10 per pass. Pending work
                // is run and printed by report() and resets the count, so a chain of posts keeps
                // the wait going.
                for (long quiet = 0; quiet < 500 && System.currentTimeMillis() < end; quiet += 10, Thread.sleep(10)) {
                    if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                        report();
                        quiet = 0;
                    }
                }
            } else if (words[0].equals("view")) {
                View view = dart.activity.getFlutterView().createPlatformView(words[1], arguments).getView();
                System.out.println("  view created: " + view.getClass().getSimpleName() + " vid "
                        + (view instanceof PolyvVideoView ? ((PolyvVideoView) view).getCurrentVid() : null));
            } else {
                // A first word without a slash splits into one element and so names both channel
                // and method: download_start vid=abc calls method download_start on channel
                // CHANNEL + download_start with {vid=abc}.
                String[] channelAndMethod = words[0].split("/");
                dart.activity.getFlutterView().invokeFromDart(Dart.CHANNEL + channelAndMethod[0],
                        channelAndMethod[channelAndMethod.length - 1], arguments, new Dart.Reply(line.trim()));
            }
            report();
        }
        System.out.println("download dir: " + Arrays.toString(PolyvSDKClient.getInstance().getDownloadDir().list()));
    }

    /** Runs the main looper, then prints the new calls from Java and activities opened. */
    private void report() {
        shadowOf(Looper.getMainLooper()).idle();
        for (; printed < dart.received.size(); printed++) {
            System.out.println("  Java called " + dart.received.get(printed).method + " " + dart.received.get(printed).arguments);
        }
        // getNextStartedActivity removes each intent it returns, so the loop ends once every
        // started activity has been printed.
        for (Intent intent; (intent = shadowOf(dart.activity).getNextStartedActivity()) != null; ) {
            System.out.println("  opened " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        }
    }
}
