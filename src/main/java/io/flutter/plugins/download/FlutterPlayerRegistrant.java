/*
 * Registers the Polyv-backed player as a Flutter platform view with the view type
 * FlutterPlayerView, so Dart can embed it by that name. The hasPlugin check makes repeated calls
 * register the factory only once.
 */
package io.flutter.plugins.download;

import android.util.Log;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * @description: 视频播放器注册
 */
public class FlutterPlayerRegistrant {
    private static final String TAG = FlutterPlayerRegistrant.class.getName();

    public static void registerWith(PluginRegistry registry) {
        String registerKey = "FlutterPlayerViewKey";
        Log.i(TAG, "registerKey=" + registerKey);
        //如果已经注册则不再注册。
        if (registry.hasPlugin(registerKey)) {
            return;
        }
        //将FlutterPlayView注册到该注册器中。
        PluginRegistry.Registrar registrar = registry.registrarFor(registerKey);
        // StandardMessageCodec decodes Dart's creation params into the map that the factory reads.
        registrar
                .platformViewRegistry()
                .registerViewFactory("FlutterPlayerView", new FlutterPlayerViewFactory(new StandardMessageCodec()));
    }
}
