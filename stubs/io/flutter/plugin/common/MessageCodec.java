// Stand-in for the Flutter engine's MessageCodec (the engine is not served): messages pass as Java
// objects here, so a codec has nothing to encode.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
