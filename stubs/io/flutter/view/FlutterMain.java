// Stand-in for the Flutter engine's FlutterMain (v1 embedding; the engine is not served): it only
// records that initialisation was started, which FlutterActivity requires before it makes its view.
package io.flutter.view;

import android.content.Context;

public class FlutterMain {
    private static boolean started;

    public static void startInitialization(Context applicationContext) {
        started = true;
    }

    public static void ensureInitializationComplete(Context applicationContext, String[] args) {
        if (!started) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
    }
}
