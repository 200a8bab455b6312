// Stand-in for the Flutter engine's PluginRegistry (v1 embedding; the engine is not served).
package io.flutter.plugin.common;

import io.flutter.plugin.platform.PlatformViewRegistry;

public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    boolean hasPlugin(String key);

    interface Registrar {
        PlatformViewRegistry platformViewRegistry();
    }
}
