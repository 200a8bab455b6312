// Stand-in for the Flutter engine's StandardMessageCodec (the engine is not served): messages pass
// as Java objects here, so a Dart map arrives as a Map as it is.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
}
