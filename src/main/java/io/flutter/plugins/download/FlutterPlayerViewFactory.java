/*
 * Builds one FlutterPlayerView per embedded Dart widget, taking the vid from the creation params
 * decoded by the codec it was given.
 */
package io.flutter.plugins.download;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * @description: 播放器工厂
 */
public class FlutterPlayerViewFactory extends PlatformViewFactory {
    public FlutterPlayerViewFactory(MessageCodec<Object> createArgsCodec) {
        super(createArgsCodec);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        //这里接受从 Flutter 端传递过来的创建参数
        Map<String, String> params = (Map<String, String>) args;
        //取出要播放的视频 vid
        String vid = params.get("vid");
        return new FlutterPlayerView(context, vid);
    }
}
