// Stand-in for the Flutter Android embedding (io.flutter:flutter_embedding_*, not served): only the members this app calls; no Dart runs.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An engine that runs no Dart: it gives plugins their binding (application context and
 * messenger) when added and detaches them on destroy().
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Plugins plugins;

    /**
     * The Flutter engine loads its native library and by default registers the app's generated
     * plugins; this one starts with none, so plugins attach only through getPlugins().add.
     */
    public FlutterEngine(Context context) {
        plugins = new Plugins(new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor));
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public void destroy() {
        plugins.removeAll();
    }

    /** One plugin per class, as the real registry keeps them. */
    private static final class Plugins implements PluginRegistry {
        private final FlutterPlugin.FlutterPluginBinding binding;
        private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();

        Plugins(FlutterPlugin.FlutterPluginBinding binding) {
            this.binding = binding;
        }

        @Override
        public void add(FlutterPlugin plugin) {
            if (plugins.containsKey(plugin.getClass())) {
                return;
            }
            plugins.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(binding);
        }

        void removeAll() {
            for (FlutterPlugin plugin : plugins.values()) {
                plugin.onDetachedFromEngine(binding);
            }
            plugins.clear();
        }
    }
}
