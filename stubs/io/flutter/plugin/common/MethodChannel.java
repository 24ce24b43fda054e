// Stand-in for the Flutter Android embedding (io.flutter:flutter_embedding_*, not served): only the members this app calls; no Dart runs.
package io.flutter.plugin.common;

/**
 * A named channel; it keeps the handler that calls from the Dart side would go to.
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);
    }
}
