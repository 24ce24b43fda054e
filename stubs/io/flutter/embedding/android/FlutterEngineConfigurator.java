// Stand-in for the Flutter Android embedding (io.flutter:flutter_embedding_*, not served): only the members this app calls; no Dart runs.
package io.flutter.embedding.android;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * A host (such as the activity of a FlutterFragment) that configures the engine a Flutter screen
 * creates, e.g. adds its plugins.
 */
public interface FlutterEngineConfigurator {
    void configureFlutterEngine(FlutterEngine flutterEngine);
}
