// Stand-in for the Flutter engine's FlutterView (v1 embedding; the engine is not served): messages
// pass as Java objects, and the Dart side (tests, the example) comes in through it.
package io.flutter.view;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.HashMap;
import java.util.Map;

public class FlutterView extends FrameLayout implements BinaryMessenger, PlatformViewRegistry {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private MethodChannel.MethodCallHandler dart;
    private int nextViewId;

    public FlutterView(Context context) {
        super(context);
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        if (dart == null) {
            reply.notImplemented();
        } else {
            dart.onMethodCall(call, reply);
        }
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    /** The Dart side: receives every method that Java invokes on a channel. */
    public void setDartHandler(MethodChannel.MethodCallHandler handler) {
        dart = handler;
    }

    /** The Dart side: invokes a method on a channel; a channel with no handler is not implemented. */
    public void invokeFromDart(String channel, String method, Object arguments, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
    }

    /** The Dart side: creates a platform view by view type and adds its view. */
    public PlatformView createPlatformView(String viewType, Object args) {
        PlatformView platformView = factories.get(viewType).create(getContext(), nextViewId++, args);
        addView(platformView.getView());
        return platformView;
    }
}
