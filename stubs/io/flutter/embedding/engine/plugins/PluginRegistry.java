// Stand-in for the Flutter Android embedding (io.flutter:flutter_embedding_*, not served): only the members this app calls; no Dart runs.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    void add(FlutterPlugin plugin);
}
