// Stand-in for the Flutter Android embedding (io.flutter:flutter_embedding_*, not served): only the members this app calls; no Dart runs.
package io.flutter.plugin.common;

/**
 * A named event stream. Its handler is set on the messenger, which hands it the Dart listener's
 * "listen" and "cancel" calls (encoded with JSONMethodCodec, as MethodChannel here). As no Dart
 * runs, the events a sink sends go back through the reply callback of the "listen" call (the
 * engine would send them to Dart as messages on the channel); endOfStream replies null.
 */
public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec = JSONMethodCodec.INSTANCE;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            // Other method names get no reply here; Flutter's EventChannel replies null.
            if ("listen".equals(call.method)) {
                // A repeated listen does not cancel the earlier one here, as Flutter's
                // EventChannel does first.
                handler.onListen(call.arguments, new EventSink() {
                    @Override
                    public void success(Object event) {
                        reply.reply(codec.encodeSuccessEnvelope(event));
                    }

                    @Override
                    public void endOfStream() {
                        reply.reply(null);
                    }
                });
            } else if ("cancel".equals(call.method)) {
                handler.onCancel(call.arguments);
                reply.reply(codec.encodeSuccessEnvelope(null));
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void endOfStream();
    }
}
