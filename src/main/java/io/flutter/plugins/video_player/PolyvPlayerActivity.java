/*
 * Full-screen player opened through an intent. newIntent packs a play mode and a vid as extras,
 * and onCreate reads them back, locks the screen to portrait for the portrait mode, and shows a
 * PolyvVideoView as the whole content, playing that vid.
 */
package io.flutter.plugins.video_player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * @description: 全屏播放器
 */
public class PolyvPlayerActivity extends Activity {
    private static final String EXTRA_PLAY_MODE = "playMode";
    private static final String EXTRA_VID = "vid";

    public enum PlayMode {
        portrait
    }

    public static Intent newIntent(Context context, PlayMode playMode, String vid) {
        return new Intent(context, PolyvPlayerActivity.class)
                .putExtra(EXTRA_PLAY_MODE, playMode)
                .putExtra(EXTRA_VID, vid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A serialized enum comes back as the same constant, so the identity comparison works. A
        // missing mode gives null and leaves the orientation unchanged.
        if (getIntent().getSerializableExtra(EXTRA_PLAY_MODE) == PlayMode.portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        PolyvVideoView videoView = new PolyvVideoView(this);
        setContentView(videoView);
        videoView.setVid(getIntent().getStringExtra(EXTRA_VID));
    }
}
