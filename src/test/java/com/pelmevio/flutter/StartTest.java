/*
 * Checks what starting MainActivity sets up: the VOD SDK client's credentials, an existing
 * download dir, the image loader and the player view plugin. It also checks that a channel answers
 * notImplemented to a method it does not handle.
 */
package com.pelmevio.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startSetsUpTheClientsAndThePlayerView() {
        Dart dart = new Dart();
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        assertEquals(List.of("POLYV_USER_ID_PLACEHOLDER", "POLYV_SECRET_KEY_PLACEHOLDER", "POLYV_READ_TOKEN_PLACEHOLDER", "POLYV_WRITE_TOKEN_PLACEHOLDER"),
                List.of(client.getUserId(), client.getSecretKey(), client.getReadToken(), client.getWriteToken()));
        assertTrue(client.getDownloadDir().isDirectory());
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(dart.activity.hasPlugin("FlutterPlayerViewKey"));
    }

    @Test
    public void anotherMethodOnAChannelIsNotImplemented() {
        Dart dart = new Dart();
        // download_wating and live_ply are not methods these channels handle, so each reply reads
        // notImplemented through Dart.Reply.
        assertEquals("notImplemented", dart.call("download_waiting", "download_wating", Map.of("vid", "x")).value);
        assertEquals("notImplemented", dart.call("live_play", "live_ply", Map.of("channelId", "1")).value);
    }
}
