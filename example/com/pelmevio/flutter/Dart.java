package com.pelmevio.flutter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The Dart side, for the tests and the example: starts MainActivity and talks to it through FlutterView. */
public class Dart {
    public static final String CHANNEL = "com.pelmevio.platform_channel/";
    public final MainActivity activity;
    /** Every method that Java invoked on Dart, in order. */
    public final List<MethodCall> received = new ArrayList<>();

    public Dart() {
        // The device's external storage is mounted, as on a phone.
        for (File dir : RuntimeEnvironment.getApplication().getExternalFilesDirs(null)) {
            ShadowEnvironment.setExternalStorageState(dir, Environment.MEDIA_MOUNTED);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getFlutterView().setDartHandler((call, result) -> {
            received.add(call);
            result.success(null);
        });
    }

    /** Invokes the method on the channel named CHANNEL and channel. */
    public Reply call(String channel, String method, Map<String, Object> arguments) {
        Reply reply = new Reply(null);
        activity.getFlutterView().invokeFromDart(CHANNEL + channel, method, arguments, reply);
        return reply;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What came back for a call, null until it does; printed then if the call has a label. */
    public static class Reply implements MethodChannel.Result {
        private final String label;
        public Object value;

        public Reply(String label) {
            this.label = label;
        }

        private void reply(Object result) {
            value = result;
            if (label != null) {
                System.out.println("  reply to " + label + ": " + result);
            }
        }

        @Override
        public void success(Object result) {
            reply(String.valueOf(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply("error " + errorCode);
        }

        @Override
        public void notImplemented() {
            reply("notImplemented");
        }
    }
}
