// Stand-in for the Flutter engine's MethodCall (the engine is not served): arguments are a Map.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return ((Map<String, T>) arguments).get(key);
    }

    public boolean hasArgument(String key) {
        return ((Map<?, ?>) arguments).containsKey(key);
    }
}
