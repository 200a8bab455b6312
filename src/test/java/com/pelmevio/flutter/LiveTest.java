/*
 * Tests live_play. The status of each channel is read from example/live on a background thread and
 * answered on the main looper, so play waits for the reply. The tests then check the global viewer
 * config and the live activity that was started.
 */
package com.pelmevio.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.easefun.polyv.cloudclass.config.PolyvVClassGlobalConfig;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The live statuses are example/live's: 1001 is live,alone; 1002 fails; 1003 is live,ppt. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private final Dart dart = new Dart();

    private Object play(String channelId, String viewId) throws Exception {
        Dart.Reply reply = dart.call("live_play", "live_play", Map.of("channelId", channelId, "viewId", viewId));
        Dart.await(() -> reply.value != null);
        return reply.value;
    }

    @Test
    public void aloneChannelOpensTheLiveActivity() throws Exception {
        // An 11-character view id is masked to its first three and last four characters with four
        // stars between: abcdefghijk becomes abc****hijk, while userId keeps it whole.
        assertEquals("null", play("1001", "abcdefghijk"));
        assertTrue(PolyvVClassGlobalConfig.IS_VCLASS);
        assertEquals("abc****hijk", PolyvVClassGlobalConfig.viewerId);
        assertEquals("abcdefghijk", PolyvVClassGlobalConfig.userId);
        Intent intent = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), intent.getComponent().getClassName());
        // The userId extra carries the configured live user id, not the view id.
        assertEquals(List.of("1001", "POLYV_LIVE_USER_ID_PLACEHOLDER", true),
                List.of(intent.getStringExtra("channelId"), intent.getStringExtra("userId"), intent.getBooleanExtra("isAlone", false)));
    }

    @Test
    public void anotherChannelTypeIsNotAloneAndAShortIdIsNotMasked() throws Exception {
        assertEquals("null", play("1003", "abcdefghij"));
        assertEquals("abcdefghij", PolyvVClassGlobalConfig.viewerId);
        assertFalse(shadowOf(dart.activity).getNextStartedActivity().getBooleanExtra("isAlone", true));
    }

    @Test
    public void aFailedOrMissingStatusRepliesAnError() throws Exception {
        assertEquals("{error=channel not found}", play("1002", "a"));
        // No status exists for 1004, so reading it throws and the error path replies. Neither
        // failure starts an activity.
        assertTrue(play("1004", "a").toString().startsWith("{error="));
        assertNull(shadowOf(dart.activity).getNextStartedActivity());
    }
}
