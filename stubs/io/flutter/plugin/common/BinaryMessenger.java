// Stand-in for the Flutter Android embedding (io.flutter:flutter_embedding_*, not served): only the members this app calls; no Dart runs.
package io.flutter.plugin.common;

/**
 * The link channels talk over. With no Dart side there is nothing to send to, so it carries no
 * members here.
 */
public interface BinaryMessenger {
}
