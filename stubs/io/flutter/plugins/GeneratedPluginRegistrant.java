// Stand-in for the file that the Flutter tool generates: the app uses no pub plugins, so there is
// nothing to register.
package io.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
    }
}
