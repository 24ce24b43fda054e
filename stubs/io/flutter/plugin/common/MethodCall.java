// Stand-in for the Flutter Android embedding (io.flutter:flutter_embedding_*, not served): only the members this app calls; no Dart runs.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
