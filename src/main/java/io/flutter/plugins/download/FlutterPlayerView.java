/*
 * Wraps a PolyvVideoView as a Flutter platform view. The constructor loads the given vid with
 * gesture detection on and a 30-second load timeout, getView hands the view to Flutter, and
 * dispose destroys it.
 */
package io.flutter.plugins.download;

import android.content.Context;
import android.view.View;

import com.easefun.polyvsdk.video.PolyvBaseMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;

import io.flutter.plugin.platform.PlatformView;

/**
 * @description: 播放器
 */
public class FlutterPlayerView implements PlatformView {

    private PolyvVideoView videoView;
    private PolyvBaseMediaController videoViewController;

    public FlutterPlayerView(Context context, String vid) {
        videoView = new PolyvVideoView(context);
        // The controller turns its show, hide and anchor methods into no-ops and always reports
        // that it is not showing, so no built-in controls appear over the embedded view.
        videoViewController = new PolyvBaseMediaController(context) {
            @Override
            public void show(int timeout) {
            }

            @Override
            public void hide() {
            }

            @Override
            public boolean isShowing() {
                return false;
            }

            @Override
            public void setAnchorView(View view) {
            }

            @Override
            public void show() {
            }
        };
        videoView.setMediaController(videoViewController);

        videoView.setVid(vid);
        // 启用手势检测
        videoView.setNeedGestureDetector(true);

        // 设置加载超时等待时间，单位秒
        videoView.setLoadTimeoutSecond(true, 30);
    }

    @Override
    public PolyvVideoView getView() {
        return videoView;
    }

    @Override
    public void dispose() {
        videoView.destroy();
    }
}
