// Stand-in for the Flutter engine's BinaryMessenger (the engine is not served): messages pass as
// Java objects, not bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
