/*
 * Tests the two ways to play a vid. The video_play call starts a PolyvPlayerActivity, which the
 * test builds from the started intent. The FlutterPlayerView platform view plays the vid inside
 * the FlutterView.
 */
package com.pelmevio.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.easefun.polyvsdk.video.PolyvVideoView;

import io.flutter.plugins.download.FlutterPlayerRegistrant;
import io.flutter.plugins.video_player.PolyvPlayerActivity;
import io.flutter.view.FlutterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Test
    public void videoPlayOpensThePlayerInPortrait() {
        Dart dart = new Dart();
        assertEquals("null", dart.call("video_play", "video_play", Map.of("vid", "abc", "isVlmsOnline", "true")).value);
        PolyvPlayerActivity player = Robolectric.buildActivity(PolyvPlayerActivity.class,
                shadowOf(dart.activity).getNextStartedActivity()).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        // setContentView puts the video view as the first child of the android.R.id.content frame.
        ViewGroup content = player.findViewById(android.R.id.content);
        assertEquals("abc", ((PolyvVideoView) content.getChildAt(0)).getCurrentVid());
    }

    @Test
    public void platformViewPlaysTheVidInline() {
        Dart dart = new Dart();
        FlutterView flutterView = dart.activity.getFlutterView();
        var platformView = flutterView.createPlatformView("FlutterPlayerView", Map.of("vid", "xyz"));
        PolyvVideoView view = (PolyvVideoView) platformView.getView();
        // The platform view is attached as the FlutterView's first child. The next checks are its
        // settings: gesture detection on, a 30 s load timeout and the media controller hidden.
        assertSame(view, flutterView.getChildAt(0));
        assertEquals("xyz", view.getCurrentVid());
        assertTrue(view.isNeedGestureDetector());
        assertEquals(30, view.getLoadTimeoutSecond());
        assertFalse(view.getMediaController().isShowing());
        // Disposing clears the vid the view was playing.
        platformView.dispose();
        assertNull(view.getCurrentVid());
        // Registering again is skipped rather than taking the plugin key twice, which would throw.
        FlutterPlayerRegistrant.registerWith(dart.activity);
    }
}
